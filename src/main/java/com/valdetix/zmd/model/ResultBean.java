/*
 * A serializable name, remark and link triple, read through getters only.
 */
package com.valdetix.zmd.model;

import java.io.Serializable;

/**
 * 协议/说明链接
 */
public class ResultBean implements Serializable {
    private String jump;//链接
    private String name;
    private String remark;

    public String getJump() {
        return jump;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
