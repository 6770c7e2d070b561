/*
 * Carries one cache-version string each for area, classify and specification data, readable
 * through getters only.
 */
package com.valdetix.zmd.model;

/**
 * 基础数据缓存版本
 */
public class AppCacheInfo {
    private String area;
    private String classify;
    private String specification;

    public String getArea() {
        return area;
    }

    public String getClassify() {
        return classify;
    }

    public String getSpecification() {
        return specification;
    }
}
