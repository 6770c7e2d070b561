/*
 * A category's title, description and logo string, each with a getter and no setter.
 */
package com.valdetix.zmd.model.informationModel;

/**
 * 资讯分类详情
 */
public class ClassifyModel {
    private String description;
    private String logo;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
