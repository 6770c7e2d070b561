/*
 * Holds one order's match record as a flat object. Values go in through setters and come back
 * unchanged through getters, with no checks, conversion or derived values. Every scalar is a
 * String, including quantities, prices, day counts and yes/no flags, so callers must parse them
 * before doing arithmetic or logic. The two list fields hold the caller's list references. No call
 * order is needed; a getter called before its setter returns null.
 */
package com.valdetix.zmd.model.orderModel;

import java.io.Serializable;
import java.util.List;

/**订单，匹配信息
 */

public class ZOrderMatchModel implements Serializable {
    //预报单Id
    private String  advanceOrderId;
    //预报单编号
    private String advanceOrderCode;
    //预报单匹配图
    private List<String> advanceOrderMatchImgs;
    //预报单匹配状态
    private String advanceOrderMatchStatus;
    //预报单状态
    private String advanceOrderStatus;
    //是否申请退款
    private String applyRefund;
    //大货预计交货时间
    private String batchCompletionDays;
    //大货欠货数量
    private String batchIous;
    //大货数量
    private String batchNum;
    //大货单价
    private String batchPrice;
    //联系人
    private String contacts;
    //收货地址
    private String detailAdrress;
    //id
    private String id;
    //是否彩卡
    private String isColorCard;
    //匹配图集合
    private List<?> matchImg;
    //匹配状态
    private String matchStatus;
    //匹配类型
    private String matchType;
    //联系电话
    private String phone;
    //产品编号
    private String productCode;
    //产品Id
    private String productId;
    //采购备注
    private String purchaseNote;
    //退款备注
    private String refundServiceRemark;
    //退款状态
    private String refundStatus;
    //预报单 客服标注
    private String serviceNote;
    //服务电话
    private String servicePhone;
    //原样预计交货时间
    private String sheetCompletionDays;
    //原样欠货数量
    private String sheetIous;
    //原样数量
    private String sheetNum;
    //原样单价
    private String sheetPrice;
    //店铺Id
    private String shopId;
    //是否相似
    private String similar;
    //供应商所在地
    private String supplierCityName;
    //供应商Id
    private String supplierId;
    //所选供应商名字
    private String supplierName;
    //供应商的要求
    private String supplierNote;
    //供应商所在仓位编号
    private String supplierSeat;
    //供应商Vip等级
    private String supplierVipLevel;
    //单位
    private String unit;
    //加急付款方式
    private String urgentPaymentMethod;
    //是否配型成功
    private String userMatchSuccess;


    /**
     * Like every getter here, this returns the stored field directly, so it is null until the
     * matching setter has been called, and it can also be null if the setter was given null.
     */
    public String getAdvanceOrderCode() {
        return advanceOrderCode;
    }

    public String getAdvanceOrderId() {
        return advanceOrderId;
    }

    /**
     * Returns the same List instance that was passed to setAdvanceOrderMatchImgs, not a copy.
     * Adding or removing elements through either reference changes what this object reports.
     */
    public List<String> getAdvanceOrderMatchImgs() {
        return advanceOrderMatchImgs;
    }

    public String getAdvanceOrderMatchStatus() {
        return advanceOrderMatchStatus;
    }

    public String getAdvanceOrderStatus() {
        return advanceOrderStatus;
    }

    public String getApplyRefund() {
        return applyRefund;
    }

    /**
     * The day count is kept as text. Comparing or adding days needs a parse first, for example
     * Integer.parseInt("7") gives 7. A null or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public String getBatchCompletionDays() {
        return batchCompletionDays;
    }

    public String getBatchIous() {
        return batchIous;
    }

    /**
     * Quantity as text. The class never parses or totals it, so a value such as "100" stays the
     * string "100" until a caller converts it.
     */
    public String getBatchNum() {
        return batchNum;
    }

    /**
     * Price as text. For example, "1.20" parsed with new BigDecimal("1.20") keeps both decimal
     * places; the class does no rounding or parsing of its own.
     */
    public String getBatchPrice() {
        return batchPrice;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDetailAdrress() {
        return detailAdrress;
    }

    public String getId() {
        return id;
    }

    /**
     * A flag held as a String rather than a boolean. The class accepts any text, so comparisons
     * must use the exact values the caller receives. Calling equals on a null result throws
     * NullPointerException; putting the literal first avoids this.
     */
    public String getIsColorCard() {
        return isColorCard;
    }

    /**
     * Unlike advanceOrderMatchImgs, this list has a wildcard element type, so readers get Object
     * and must cast. A wrong cast fails only at runtime, with ClassCastException.
     */
    public List<?> getMatchImg() {
        return matchImg;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseNote() {
        return purchaseNote;
    }

    public String getRefundServiceRemark() {
        return refundServiceRemark;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getServiceNote() {
        return serviceNote;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getSheetCompletionDays() {
        return sheetCompletionDays;
    }

    /**
     * The outstanding amount is text, like sheetNum and sheetPrice. Nothing here relates it to
     * sheetNum, so a caller that compares the two must parse both.
     */
    public String getSheetIous() {
        return sheetIous;
    }

    public String getSheetNum() {
        return sheetNum;
    }

    public String getSheetPrice() {
        return sheetPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSimilar() {
        return similar;
    }

    public String getSupplierCityName() {
        return supplierCityName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierNote() {
        return supplierNote;
    }

    public String getSupplierSeat() {
        return supplierSeat;
    }

    /**
     * The level comes back exactly as it was set. Ordering suppliers by it needs a numeric parse,
     * because string comparison would put "10" before "9".
     */
    public String getSupplierVipLevel() {
        return supplierVipLevel;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrgentPaymentMethod() {
        return urgentPaymentMethod;
    }

    /**
     * A String flag like isColorCard and similar. Null means it was never set or was set to null;
     * the class cannot tell these two cases apart.
     */
    public String getUserMatchSuccess() {
        return userMatchSuccess;
    }

    /**
     * Like every setter here, this stores the argument as given, including null or an empty
     * string, with no trimming or validation.
     */
    public void setAdvanceOrderCode(String advanceOrderCode) {
        this.advanceOrderCode = advanceOrderCode;
    }

    public void setAdvanceOrderId(String advanceOrderId) {
        this.advanceOrderId = advanceOrderId;
    }

    /**
     * Stores the caller's list reference. Because the class is Serializable, writing it with
     * ObjectOutputStream needs this list and its elements to be serializable; otherwise
     * NotSerializableException is thrown.
     */
    public void setAdvanceOrderMatchImgs(List<String> advanceOrderMatchImgs) {
        this.advanceOrderMatchImgs = advanceOrderMatchImgs;
    }

    public void setAdvanceOrderMatchStatus(String advanceOrderMatchStatus) {
        this.advanceOrderMatchStatus = advanceOrderMatchStatus;
    }

    public void setAdvanceOrderStatus(String advanceOrderStatus) {
        this.advanceOrderStatus = advanceOrderStatus;
    }

    public void setApplyRefund(String applyRefund) {
        this.applyRefund = applyRefund;
    }

    public void setBatchCompletionDays(String batchCompletionDays) {
        this.batchCompletionDays = batchCompletionDays;
    }

    public void setBatchIous(String batchIous) {
        this.batchIous = batchIous;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setBatchPrice(String batchPrice) {
        this.batchPrice = batchPrice;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDetailAdrress(String detailAdrress) {
        this.detailAdrress = detailAdrress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsColorCard(String isColorCard) {
        this.isColorCard = isColorCard;
    }

    /**
     * The wildcard lets a list of any element type be stored here. Serialization still needs that
     * list and each element to be serializable at runtime.
     */
    public void setMatchImg(List<?> matchImg) {
        this.matchImg = matchImg;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseNote(String purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    public void setRefundServiceRemark(String refundServiceRemark) {
        this.refundServiceRemark = refundServiceRemark;
    }

    /**
     * Like the other status fields, this refund status is free text, and no transitions between
     * values are enforced.
     */
    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setServiceNote(String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setSheetCompletionDays(String sheetCompletionDays) {
        this.sheetCompletionDays = sheetCompletionDays;
    }

    public void setSheetIous(String sheetIous) {
        this.sheetIous = sheetIous;
    }

    public void setSheetNum(String sheetNum) {
        this.sheetNum = sheetNum;
    }

    public void setSheetPrice(String sheetPrice) {
        this.sheetPrice = sheetPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public void setSupplierCityName(String supplierCityName) {
        this.supplierCityName = supplierCityName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierNote(String supplierNote) {
        this.supplierNote = supplierNote;
    }

    public void setSupplierSeat(String supplierSeat) {
        this.supplierSeat = supplierSeat;
    }

    public void setSupplierVipLevel(String supplierVipLevel) {
        this.supplierVipLevel = supplierVipLevel;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrgentPaymentMethod(String urgentPaymentMethod) {
        this.urgentPaymentMethod = urgentPaymentMethod;
    }

    /**
     * Last setter. No method links this flag to matchStatus or advanceOrderMatchStatus, so all
     * three can hold values that contradict each other.
     */
    public void setUserMatchSuccess(String userMatchSuccess) {
        this.userMatchSuccess = userMatchSuccess;
    }
}
