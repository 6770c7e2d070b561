/*
 * A tag as a name and id pair, fixed by the constructor, which takes the name first and the id
 * second.
 */
package com.valdetix.zmd.model;

/**
 * 标签（名称和id）
 */
public class TagModel {
    private String name;
    private String id;

    public TagModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
