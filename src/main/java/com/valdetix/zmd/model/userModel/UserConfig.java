/*
 * Holds three count values as strings: total, used and available. Nothing here parses them or
 * checks that they agree, so callers must convert and compare them.
 */
package com.valdetix.zmd.model.userModel;

/**
 * 我的模块----基础类
 */

public class UserConfig {
    private String totalCount;
    private String useCount;
    private String availableCount;

    public String getAvailableCount() {
        return availableCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setAvailableCount(String availableCount) {
        this.availableCount = availableCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }
}
