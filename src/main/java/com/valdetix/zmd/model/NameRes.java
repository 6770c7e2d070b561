/*
 * Pairs a display name with an int icon resource, both fixed at construction since there are no
 * setters.
 */
package com.valdetix.zmd.model;

/**
 * 名称和图标资源
 */
public class NameRes {
    private String name;
    private int res;

    public NameRes(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
