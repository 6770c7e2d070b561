/*
 * Holds one matched order as a plain serializable bean: a purchase order reference, the matched
 * supplier and its contact details, sheet and batch quotes, refund and service remarks, and two
 * image lists. Every scalar value is kept as a String, and each accessor only reads or replaces
 * its own field. No parsing, validation, defaulting or cross-field check happens here. Callers
 * fill it through the setters and read it back through the getters in any order, and a field never
 * set stays null.
 */
package com.valdetix.zmd.activity.order;

import java.io.Serializable;
import java.util.List;

/**
 * 交单订单实体类
 *
 */
public class ZOrderMatchModel implements Serializable{
    /**
     * Identifier of this record, kept apart from advanceOrderId below; nothing in this class links
     * or checks the two.
     */
    private String id;
    private String purchaseNote;//采购描述
    private String productId;//产品ID
    private String unit;//单位
    private String supplierId;//供应商ID
    private String phone;//供应商联系人手机号
    private String supplierNote;//供应商信息描述

    private String advanceOrderId;//采购订单ID
    private String advanceOrderCode;//采购订单号

    private String matchType;//中标方式
    /**
     * Prices, quantities and day counts for both the sheet and the batch quote are Strings, so a
     * caller must parse them before any arithmetic, and blank or non-numeric text passes through
     * here unchecked.
     */
    private String sheetPrice;//押板单报价
    private String sheetNum;//押板单数量
    private String sheetCompletionDays;//押板单完成时间
    private String batchPrice;//批量单报价
    private String batchNum;//批量单数量
    private String batchCompletionDays;//批量单完成时间

    private String detailAdrress;//客户详细收货地址


    private String similar;//求类似款
    private String supplierSeat;//供应商座位
    /**
     * Flags such as this one, applyRefund and similar are Strings rather than booleans, so the
     * accepted values are set only by whoever writes them.
     */
    private String userMatchSuccess;//用户是否选中供应商
    private String applyRefund;//申请退款
    private String refundStatus;//退款状态
    private String urgentPaymentMethod;
    /**
     * Status fields take any String; this class enforces no allowed set of values.
     */
    private String matchStatus;//供应商中标状态
    private String supplierCityName;//供应商所在城市或类似城市
    private String supplierVipLevel;//供应商星级
    private String productCode;

    private String supplierName;//供应商名称
    private String contacts;//供应商联系人

    private String refundServiceRemark;//客服对退款备注
    private String shopId;
    private String serviceNote;//客服给的描述
    private String servicePhone;//客服电话

    /**
     * Kept alongside matchStatus and refundStatus, and setting any one of these never changes the
     * others.
     */
    private String advanceOrderStatus;

    /**
     * Under Java serialization the list object and its elements are written with the bean, so both
     * must be Serializable or writing fails with NotSerializableException.
     */
    private List<String> advanceOrderMatchImgs;
    /**
     * The element type is left open, so a reader must cast each element, and any element that is
     * not Serializable breaks serialization of the whole bean.
     */
    private List<?> matchImg;

    public String getUserMatchSuccess() {
        return userMatchSuccess;
    }

    public void setUserMatchSuccess(String userMatchSuccess) {
        this.userMatchSuccess = userMatchSuccess;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getAdvanceOrderStatus() {
        return advanceOrderStatus;
    }

    public void setAdvanceOrderStatus(String advanceOrderStatus) {
        this.advanceOrderStatus = advanceOrderStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRefundServiceRemark() {
        return refundServiceRemark;
    }

    public void setRefundServiceRemark(String refundServiceRemark) {
        this.refundServiceRemark = refundServiceRemark;
    }

    public String getApplyRefund() {
        return applyRefund;
    }

    public void setApplyRefund(String applyRefund) {
        this.applyRefund = applyRefund;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getUrgentPaymentMethod() {
        return urgentPaymentMethod;
    }

    public void setUrgentPaymentMethod(String urgentPaymentMethod) {
        this.urgentPaymentMethod = urgentPaymentMethod;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getSupplierCityName() {
        return supplierCityName;
    }

    public void setSupplierCityName(String supplierCityName) {
        this.supplierCityName = supplierCityName;
    }

    public String getSupplierVipLevel() {
        return supplierVipLevel;
    }

    public void setSupplierVipLevel(String supplierVipLevel) {
        this.supplierVipLevel = supplierVipLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getAdvanceOrderId() {
        return advanceOrderId;
    }

    public void setAdvanceOrderId(String advanceOrderId) {
        this.advanceOrderId = advanceOrderId;
    }

    public String getAdvanceOrderCode() {
        return advanceOrderCode;
    }

    public void setAdvanceOrderCode(String advanceOrderCode) {
        this.advanceOrderCode = advanceOrderCode;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getSheetPrice() {
        return sheetPrice;
    }

    public void setSheetPrice(String sheetPrice) {
        this.sheetPrice = sheetPrice;
    }

    public String getSheetNum() {
        return sheetNum;
    }

    public void setSheetNum(String sheetNum) {
        this.sheetNum = sheetNum;
    }

    public String getSheetCompletionDays() {
        return sheetCompletionDays;
    }

    public void setSheetCompletionDays(String sheetCompletionDays) {
        this.sheetCompletionDays = sheetCompletionDays;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public void setBatchPrice(String batchPrice) {
        this.batchPrice = batchPrice;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getBatchCompletionDays() {
        return batchCompletionDays;
    }

    public void setBatchCompletionDays(String batchCompletionDays) {
        this.batchCompletionDays = batchCompletionDays;
    }

    public String getPurchaseNote() {
        return purchaseNote;
    }

    public void setPurchaseNote(String purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    public String getSupplierNote() {
        return supplierNote;
    }

    public void setSupplierNote(String supplierNote) {
        this.supplierNote = supplierNote;
    }

    public String getServiceNote() {
        return serviceNote;
    }

    public void setServiceNote(String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Under JavaBeans naming these accessors define the property detailAdrress, so renaming them
     * changes that property name for any code that maps fields by it.
     */
    public String getDetailAdrress() {
        return detailAdrress;
    }

    public void setDetailAdrress(String detailAdrress) {
        this.detailAdrress = detailAdrress;
    }

    public String getSupplierSeat() {
        return supplierSeat;
    }

    public void setSupplierSeat(String supplierSeat) {
        this.supplierSeat = supplierSeat;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by this bean.
     */
    public List<String> getAdvanceOrderMatchImgs() {
        return advanceOrderMatchImgs;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; null is
     * accepted.
     */
    public void setAdvanceOrderMatchImgs(List<String> advanceOrderMatchImgs) {
        this.advanceOrderMatchImgs = advanceOrderMatchImgs;
    }

    /**
     * Same sharing as the other list: the stored reference is returned as is.
     */
    public List<?> getMatchImg() {
        return matchImg;
    }

    public void setMatchImg(List<?> matchImg) {
        this.matchImg = matchImg;
    }
}
