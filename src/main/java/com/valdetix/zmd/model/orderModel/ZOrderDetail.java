/*
 * Describes one order in detail, with consignee, specification, status and refund fields, and two
 * lists, matchs and sysmatchs, that share the nested MatchsBean type. Every scalar value is a
 * String, so counts, flags, dates and amounts all need parsing or string comparison by the reader.
 * The outer class and MatchsBean both implement Serializable, so a whole instance, lists included,
 * can be written with Java object serialization as long as the list objects placed in it are
 * themselves serializable. Accessors only read and write fields, with no validation, defaults or
 * derived values.
 */
package com.valdetix.zmd.model.orderModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class ZOrderDetail implements Serializable {

    /**
     * The flag fields here, such as applyRefund, isUrgent, matchAgain and similar, are strings;
     * compare with the literal first, as "1".equals(applyRefund), so a null field gives false
     * rather than a NullPointerException.
     */
    private String applyRefund;// 申请退款状态：0：无法退款; 1：在订单30内，并且没有配货成功的，可以申请退款。
    private String batchIous;//欠批数
    private String cancelCodeRemark;
    private String cancelDate;//订单 取消日期/原因
    private String cancelRemark;//订单 取消已超过时间
    private String code;
    private String consignee;
    private String consigneePhone;
    /**
     * count is text like every other quantity here; Integer.parseInt("5") gives 5, but null or ""
     * throws NumberFormatException.
     */
    private String count;
    private String created;
    private String createdCountdown;
    private String factoryName;
    private String fullAddress;
    private String id;
    private String isEvaluation;//是否评价
    private String isTop;
    private String isUrgent;// 是否加急    0/1
    /**
     * match is a single string, distinct from the matchs list; nothing here derives one from the
     * other.
     */
    private String match;
    private String matchAgain;//重新匹配   1 可重新匹配
    private String matchStatus;// 配货状态
    private String matchStatusValue;//配货状态value
    /**
     * Declared as List, so any implementation can be set, but serializing the order throws
     * NotSerializableException if the list object set here is of a class that is not Serializable.
     */
    private List<MatchsBean> matchs;       // 报价商列表
    private String productSpecification;   //商品信息链接
    private String refundAmount;
    private String refundRemark;// 退款理由
    private String refundServiceRemark;
    private String refundStatus;
    private String remark;
    private String sheetIous;//欠件数
    private String similar;// 1即：不接受相似品种，2即：允许相似品种配货
    private String source;//请求来源   0:小程序列表    1:公众号列表    2:消息列表
    private String sourceValue;
    /**
     * Typed as the concrete ArrayList, unlike the other lists, so its setter takes only an
     * ArrayList; a list from List.of or Arrays.asList must first be copied with new
     * ArrayList<>(list).
     */
    private ArrayList<String> specifications;//商品规格
    private String specificationsId;
    /**
     * specificationsId and specificationsName are set independently, and nothing keeps the name
     * matching the id.
     */
    private String specificationsName;
    private String status;//状态   0 支付定金
    private String statusValue;
    private String subscriptionNewsId;
    /**
     * Shares the MatchsBean type with matchs, so code that shows one entry can take items from
     * either list; the two lists are stored separately and nothing merges or deduplicates them.
     */
    private List<MatchsBean> sysmatchs;//系统匹配
    private String unit;
    /**
     * Parse before doing arithmetic, for example with Long.parseLong; null or blank text throws
     * NumberFormatException, so check it first.
     */
    private String urgentCountdown;//倒计时时间戳
    private String urgentDate;// 年月日
    private String urgentPaymentMethod;
    private String userMatchSuccess;
    /**
     * Same rules as the other List fields: null until set, and shared by reference with whoever
     * set it.
     */
    private List<String> userPics;

    /**
     * Every getter returns the field as stored, or null for anything not yet set.
     */
    public String getApplyRefund() {
        return applyRefund;
    }

    public String getBatchIous() {
        return batchIous;
    }

    public String getCancelCodeRemark() {
        return cancelCodeRemark;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public String getCode() {
        return code;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getCount() {
        return count;
    }

    public String getCreated() {
        return created;
    }

    public String getCreatedCountdown() {
        return createdCountdown;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getId() {
        return id;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getIsUrgent() {
        return isUrgent;
    }

    public String getMatch() {
        return match;
    }

    public String getMatchAgain() {
        return matchAgain;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusValue() {
        return matchStatusValue;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes entries changes this
     * order detail too.
     */
    public List<MatchsBean> getMatchs() {
        return matchs;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public String getRefundServiceRemark() {
        return refundServiceRemark;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getSheetIous() {
        return sheetIous;
    }

    public String getSimilar() {
        return similar;
    }

    public String getSource() {
        return source;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    /**
     * Returns the stored ArrayList itself; edits through it are visible to every holder of this
     * object.
     */
    public ArrayList<String> getSpecifications() {
        return specifications;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getSubscriptionNewsId() {
        return subscriptionNewsId;
    }

    public List<MatchsBean> getSysmatchs() {
        return sysmatchs;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrgentCountdown() {
        return urgentCountdown;
    }

    public String getUrgentDate() {
        return urgentDate;
    }

    public String getUrgentPaymentMethod() {
        return urgentPaymentMethod;
    }

    public String getUserMatchSuccess() {
        return userMatchSuccess;
    }

    public List<String> getUserPics() {
        return userPics;
    }

    /**
     * Setters assign the argument as given with no check or conversion, so passing null clears a
     * field and a number-like string with spaces is kept as is.
     */
    public void setApplyRefund(String applyRefund) {
        this.applyRefund = applyRefund;
    }

    public void setBatchIous(String batchIous) {
        this.batchIous = batchIous;
    }

    public void setCancelCodeRemark(String cancelCodeRemark) {
        this.cancelCodeRemark = cancelCodeRemark;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedCountdown(String createdCountdown) {
        this.createdCountdown = createdCountdown;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setIsUrgent(String isUrgent) {
        this.isUrgent = isUrgent;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setMatchAgain(String matchAgain) {
        this.matchAgain = matchAgain;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusValue(String matchStatusValue) {
        this.matchStatusValue = matchStatusValue;
    }

    /**
     * Keeps the caller's list by reference: later changes the caller makes to that list show up
     * here, and the reverse.
     */
    public void setMatchs(List<MatchsBean> matchs) {
        this.matchs = matchs;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setRefundServiceRemark(String refundServiceRemark) {
        this.refundServiceRemark = refundServiceRemark;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSheetIous(String sheetIous) {
        this.sheetIous = sheetIous;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public void setSpecifications(ArrayList<String> specifications) {
        this.specifications = specifications;
    }

    public void setSpecificationsId(String specificationsId) {
        this.specificationsId = specificationsId;
    }

    public void setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public void setSubscriptionNewsId(String subscriptionNewsId) {
        this.subscriptionNewsId = subscriptionNewsId;
    }

    /**
     * Same reference behaviour as setMatchs; setting one list leaves the other untouched.
     */
    public void setSysmatchs(List<MatchsBean> sysmatchs) {
        this.sysmatchs = sysmatchs;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrgentCountdown(String urgentCountdown) {
        this.urgentCountdown = urgentCountdown;
    }

    public void setUrgentDate(String urgentDate) {
        this.urgentDate = urgentDate;
    }

    public void setUrgentPaymentMethod(String urgentPaymentMethod) {
        this.urgentPaymentMethod = urgentPaymentMethod;
    }

    public void setUserMatchSuccess(String userMatchSuccess) {
        this.userMatchSuccess = userMatchSuccess;
    }

    public void setUserPics(List<String> userPics) {
        this.userPics = userPics;
    }
//======================下面是MatchsBean======================//

    public static class MatchsBean implements Serializable{

        /**
         * Starts the fields of MatchsBean, one entry in either list of the outer class; it
         * implements Serializable so that serializing an order with non-empty match lists does not
         * throw NotSerializableException.
         */
        private String batchCompletionDays;  //批件出货天数  0 立刻出货
        /**
         * batchIous and sheetIous also appear on the outer order; here they belong to one entry
         * and are not summed into the outer fields by this code.
         */
        private String batchIous;
        /**
         * No line total is stored; a caller wanting one parses both texts, e.g. new
         * BigDecimal("3").multiply(new BigDecimal("12.50")) gives 37.50, and the same goes for
         * sheetNum with sheetPrice.
         */
        private String batchNum;//批数量
        private String batchPrice;//批单价
        private String id;
        private String isColorCard;
        private String isOrderShield;
        private String matchType;
        private String modified;//更新日期
        /**
         * Null until setPics runs; getPics and setPics pass the same list object through without
         * copying.
         */
        private List<String> pics;
        private String sheetCompletionDays;
        private String sheetIous;
        private String sheetNum;//件数量
        private String sheetPrice;//件单价
        /**
         * This status belongs to the entry and is separate from the outer order's status; the two
         * are stored and set independently.
         */
        private String status;
        private String supplierCityName;//报价商城市
        private String supplierIsSign;
        private String supplierName;
        private String supplierPhone;//报价商手机号
        private String supplierVipLevel;
        private String unit;
        private String updateStatus;

        /**
         * MatchsBean accessors behave like the outer ones: plain field access, null for unset
         * fields, no parsing.
         */
        public String getBatchCompletionDays() {
            return batchCompletionDays;
        }

        public String getBatchIous() {
            return batchIous;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getBatchPrice() {
            return batchPrice;
        }

        public String getId() {
            return id;
        }

        public String getIsColorCard() {
            return isColorCard;
        }

        public String getIsOrderShield() {
            return isOrderShield;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getModified() {
            return modified;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getSheetCompletionDays() {
            return sheetCompletionDays;
        }

        public String getSheetIous() {
            return sheetIous;
        }

        public String getSheetNum() {
            return sheetNum;
        }

        public String getSheetPrice() {
            return sheetPrice;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplierCityName() {
            return supplierCityName;
        }

        public String getSupplierIsSign() {
            return supplierIsSign;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public String getSupplierVipLevel() {
            return supplierVipLevel;
        }

        /**
         * This unit is separate from the outer order's unit; nothing here copies one into the
         * other.
         */
        public String getUnit() {
            return unit;
        }

        public String getUpdateStatus() {
            return updateStatus;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsColorCard(String isColorCard) {
            this.isColorCard = isColorCard;
        }

        public void setIsOrderShield(String isOrderShield) {
            this.isOrderShield = isOrderShield;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplierCityName(String supplierCityName) {
            this.supplierCityName = supplierCityName;
        }

        public void setSupplierIsSign(String supplierIsSign) {
            this.supplierIsSign = supplierIsSign;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        /**
         * Stored as text like the rest; a reader ranking entries by level must parse it first,
         * since string order puts "10" before "9".
         */
        public void setSupplierVipLevel(String supplierVipLevel) {
            this.supplierVipLevel = supplierVipLevel;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUpdateStatus(String updateStatus) {
            this.updateStatus = updateStatus;
        }
    }
}
