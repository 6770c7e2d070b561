/*
 * Serializable holder for a push message: content, its id, link and title, plus an end time and a
 * category, each filled through its own setter in any order.
 */
package com.valdetix.zmd.model;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessageModel implements Serializable {
    /**
     * No serialVersionUID is declared, so a default one is computed from the class shape. Adding
     * or renaming a field makes earlier serialized copies fail to load with InvalidClassException.
     */
    private String content;
    private String contentId;
    private String contentlink;
    private String contenttitle;
    private String endTime;
    private String msgCategory;

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentlink() {
        return contentlink;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentlink(String contentlink) {
        this.contentlink = contentlink;
    }

    public void setContenttitle(String contenttitle) {
        this.contenttitle = contenttitle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMsgCategory(String msgCategory) {
        this.msgCategory = msgCategory;
    }
}
