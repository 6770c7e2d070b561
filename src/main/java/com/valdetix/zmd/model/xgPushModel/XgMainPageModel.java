/*
 * Carries an unread count and the latest content text for each of three message kinds: system,
 * order and supply. All six values are strings with plain getters and setters. Nothing is parsed
 * or validated, so a null count and a numeric string both pass through unchanged.
 */
package com.valdetix.zmd.model.xgPushModel;

/**
 * xg推送model
 */

public class XgMainPageModel {
    private String systemContent;
    private String systemMsgUnread;
    private String orderContent;
    private String orderMsgUnread;
    private String supplyMsgUnread;
    /**
     * Spelled supplycontent in lower case, unlike systemContent and orderContent, and its
     * accessors follow that spelling: getSupplycontent and setSupplycontent.
     */
    private String supplycontent;

    public String getOrderContent() {
        return orderContent;
    }

    public String getOrderMsgUnread() {
        return orderMsgUnread;
    }

    public String getSupplyMsgUnread() {
        return supplyMsgUnread;
    }

    public String getSupplycontent() {
        return supplycontent;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public String getSystemMsgUnread() {
        return systemMsgUnread;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public void setOrderMsgUnread(String orderMsgUnread) {
        this.orderMsgUnread = orderMsgUnread;
    }

    public void setSupplyMsgUnread(String supplyMsgUnread) {
        this.supplyMsgUnread = supplyMsgUnread;
    }

    public void setSupplycontent(String supplycontent) {
        this.supplycontent = supplycontent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public void setSystemMsgUnread(String systemMsgUnread) {
        this.systemMsgUnread = systemMsgUnread;
    }
}
