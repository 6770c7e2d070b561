/*
 * Holds the update mode, remark and URL as strings, which can only be read through getters.
 */
package com.valdetix.zmd.model;

/**
 * 版本更新
 */
public class ApkUpdateModel {
    private String mode;//更新方式
    private String remark;
    private String url;

    public String getMode() {
        return mode;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
