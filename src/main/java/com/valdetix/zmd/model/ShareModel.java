/*
 * Share payload holding a URL, title, description and image URL. There are no setters, so values
 * stay as passed to the constructor.
 */
package com.valdetix.zmd.model;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareModel implements Serializable {
    private String url;
    private String title;
    private String description;
    private String imageUrl;

    /**
     * All four arguments are strings, so swapping two still compiles; keep the order url, title,
     * description, imageUrl.
     */
    public ShareModel(String url, String title, String description, String imageUrl) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
