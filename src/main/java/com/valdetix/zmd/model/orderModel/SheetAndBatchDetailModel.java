/*
 * Holds one order's details as a tree of mutable, serializable data holders: top-level order
 * values, plus nested static beans for the product line with its supplier and images, a warning
 * record, the consignee, procurement form entries, deliveries with pictures, pay records and
 * specification entries. Setters store values and getters return them, with no validation,
 * conversion or cross-field checks; the one derived value is the consignee's space-joined address.
 * Nested objects and lists are shared by reference, never copied. No call order is required: unset
 * references read null, unset booleans false and unset ints 0.
 */
package com.valdetix.zmd.model.orderModel;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type below is a static member class that also implements Serializable, so the whole
 * object graph, including lists of nested beans, can go through Java serialization together; the
 * List fields also need the list instance stored in them to be serializable. No serialVersionUID
 * is declared, so the runtime derives one from the class shape, and adding, removing or retyping
 * fields changes it for any previously serialized form.
 */
public class SheetAndBatchDetailModel  implements Serializable {

    /**
     * The only top-level identifier kept as a primitive int, so an unset model reports 0 rather
     * than null; most nested beans keep their ids as String instead, ProductOrderBean being the
     * exception.
     */
    private int id;
    /**
     * userId/userName and buyUserId/buyUserName are two independent pairs; this class never copies
     * one into the other or checks that an id matches its name.
     */
    private String userId;
    private String userName;
    private String buyUserId;
    private String buyUserName;
    private String userMobile;
    private String productSpecification;
    /**
     * Like most values in this model it is kept as text: nothing here parses, formats or compares
     * it, so callers that need a number must convert it themselves and cope with null or text that
     * does not parse.
     */
    private String amountLimit;
    private String expressName;
    /**
     * created and modified are plain Strings with no date type or parsing involved, so their
     * format is whatever the setter received, and comparing them as strings orders them correctly
     * only if that format sorts lexically.
     */
    private String created;
    private String modified;
    /**
     * statusValue sits beside status, and sourceValue beside source, as separate fields; this
     * class keeps no mapping between a code and its value text, so setting one leaves the other
     * unchanged.
     */
    private String statusValue;
    private String source;
    private String sourceValue;
    private String code;
    private String type;
    private String status;
    private String consigneeId;
    private String paymentWay;
    private String buyWay;
    private String offerPrice;
    /**
     * Reading through these references needs a null check at each step; for example
     * getOrderConsignee().getDetailAddress() throws NullPointerException when no consignee was
     * ever set.
     */
    private OrderWarningBean orderWarning;
    private ProductOrderBean productOrder;
    private OrderConsigneeBean orderConsignee;
    /**
     * An empty list and a null list stay distinct here: whichever the setter received is what the
     * getter returns, so callers iterating a list must handle both.
     */
    private List<String> deliverPicVos;
    private List<ProcureFormVosBean> procureFormVos;
    private List<String> userPics;
    private List<DeliveryListBean> deliveryList;
    private List<PayAnotherListBean> payAnotherList;
    /**
     * The getter follows the boolean is-prefix form as isHavaEvaluate, and that exact spelling is
     * the bean property name any name-based mapping sees.
     */
    private boolean havaEvaluate;
    /**
     * Stored as given: nothing derives it from discountAmount, serviceCharge, offerPrice or the
     * product's prices, so changing any of those does not update it.
     */
    private String totalAmount;
    private String newsInformationId;
    private String subscriptionNewsId;
    private String activityId;
    private String discountAmount;
    private String activityType;
    private String clientSide;
    /**
     * isSign and isDirect are text, not booleans, and their getters use the get prefix (getIsSign,
     * getIsDirect); compare their contents as strings and expect null when unset.
     */
    private String isSign;
    private String isDirect;
    private String canceldCode;
    private String canceldName;
    private String canceldNote;
    private String serviceUserId;
    private String serviceUserName;
    /**
     * ious, firstMoney, lastMoney and the related ious fields below are independent text values;
     * there is no arithmetic between them and no check that the parts add up to any total.
     */
    private String ious;
    private String firstMoney;
    private String lastMoney;
    private String iousDirected;
    private String directedUsableAmount;
    private String signUsableAmount;
    private String signNumber;
    private String signOrder;
    private String signOrderDeadlineRepaymentTime;
    private String unit;
    private String specificationsName;
    private String specificationsId;
    private String advanceOrderId;
    private String advanceOrderMatchId;
    private String serviceCharge;
    private String refundStatus;
    private String refundReason;
    private String refundMoney;
    private String iousErrorDescription;
    private String iousOrderId;
    private String completionDate;
    private boolean haveEg;
    /**
     * A top-level completionDays separate from ProductOrderBean's completionDays,
     * sheetCompletionDays and batchCompletionDays; none of these is copied or computed from
     * another here.
     */
    private String completionDays;
    private String colorCardType;
    private String colorCardReceiveType;
    /**
     * Per-entry specifications live in this list, while specificationsName and specificationsId
     * above are single Strings; the model does not keep the two forms consistent.
     */
    private List<OrderSpecificationVosBean> orderSpecificationVos;
    private String count;
    private String note;
    /**
     * oneself, like havaEvaluate and haveEg, is primitive, so it can never be null and an unset
     * model reports false; a value missing from the source data cannot be told apart from an
     * explicit false.
     */
    private boolean oneself;

    /**
     * Each getter returns its field directly with no copy, default or conversion, so it reflects
     * exactly the last setter call or the field's default.
     */
    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAdvanceOrderId() {
        return advanceOrderId;
    }

    public String getAdvanceOrderMatchId() {
        return advanceOrderMatchId;
    }

    public String getAmountLimit() {
        return amountLimit;
    }

    public String getBuyUserId() {
        return buyUserId;
    }

    public String getBuyUserName() {
        return buyUserName;
    }

    public String getBuyWay() {
        return buyWay;
    }

    public String getCanceldCode() {
        return canceldCode;
    }

    public String getCanceldName() {
        return canceldName;
    }

    public String getCanceldNote() {
        return canceldNote;
    }

    public String getClientSide() {
        return clientSide;
    }

    public String getCode() {
        return code;
    }

    public String getColorCardReceiveType() {
        return colorCardReceiveType;
    }

    public String getColorCardType() {
        return colorCardType;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getCompletionDays() {
        return completionDays;
    }

    public String getConsigneeId() {
        return consigneeId;
    }

    public String getCount() {
        return count;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * model's state and is seen by every other holder of that list.
     */
    public List<String> getDeliverPicVos() {
        return deliverPicVos;
    }

    public List<DeliveryListBean> getDeliveryList() {
        return deliveryList;
    }

    public String getDirectedUsableAmount() {
        return directedUsableAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getFirstMoney() {
        return firstMoney;
    }

    public int getId() {
        return id;
    }

    public String getIous() {
        return ious;
    }

    public String getIousDirected() {
        return iousDirected;
    }

    public String getIousErrorDescription() {
        return iousErrorDescription;
    }

    public String getIousOrderId() {
        return iousOrderId;
    }

    public String getIsDirect() {
        return isDirect;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public String getModified() {
        return modified;
    }

    public String getNewsInformationId() {
        return newsInformationId;
    }

    public String getNote() {
        return note;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    /**
     * Returns null when no consignee was set; the returned bean's getDetailAddress is the only
     * accessor in this model that builds a value instead of returning a field.
     */
    public OrderConsigneeBean getOrderConsignee() {
        return orderConsignee;
    }

    public List<OrderSpecificationVosBean> getOrderSpecificationVos() {
        return orderSpecificationVos;
    }

    public OrderWarningBean getOrderWarning() {
        return orderWarning;
    }

    public List<PayAnotherListBean> getPayAnotherList() {
        return payAnotherList;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public List<ProcureFormVosBean> getProcureFormVos() {
        return procureFormVos;
    }

    public ProductOrderBean getProductOrder() {
        return productOrder;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public String getSignOrder() {
        return signOrder;
    }

    public String getSignOrderDeadlineRepaymentTime() {
        return signOrderDeadlineRepaymentTime;
    }

    public String getSignUsableAmount() {
        return signUsableAmount;
    }

    public String getSource() {
        return source;
    }

    public String getSourceValue() {
        return sourceValue;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getUserPics() {
        return userPics;
    }

    public boolean isHavaEvaluate() {
        return havaEvaluate;
    }

    public boolean isHaveEg() {
        return haveEg;
    }

    public boolean isOneself() {
        return oneself;
    }

    /**
     * Each setter stores its argument as is, with no null check, trimming or validation, and a
     * later call simply overwrites the earlier value.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAdvanceOrderId(String advanceOrderId) {
        this.advanceOrderId = advanceOrderId;
    }

    public void setAdvanceOrderMatchId(String advanceOrderMatchId) {
        this.advanceOrderMatchId = advanceOrderMatchId;
    }

    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public void setBuyUserId(String buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setBuyUserName(String buyUserName) {
        this.buyUserName = buyUserName;
    }

    public void setBuyWay(String buyWay) {
        this.buyWay = buyWay;
    }

    public void setCanceldCode(String canceldCode) {
        this.canceldCode = canceldCode;
    }

    public void setCanceldName(String canceldName) {
        this.canceldName = canceldName;
    }

    public void setCanceldNote(String canceldNote) {
        this.canceldNote = canceldNote;
    }

    public void setClientSide(String clientSide) {
        this.clientSide = clientSide;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColorCardReceiveType(String colorCardReceiveType) {
        this.colorCardReceiveType = colorCardReceiveType;
    }

    public void setColorCardType(String colorCardType) {
        this.colorCardType = colorCardType;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public void setCompletionDays(String completionDays) {
        this.completionDays = completionDays;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this model; pass a fresh list to avoid that sharing.
     */
    public void setDeliverPicVos(List<String> deliverPicVos) {
        this.deliverPicVos = deliverPicVos;
    }

    public void setDeliveryList(List<DeliveryListBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public void setDirectedUsableAmount(String directedUsableAmount) {
        this.directedUsableAmount = directedUsableAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setFirstMoney(String firstMoney) {
        this.firstMoney = firstMoney;
    }

    public void setHavaEvaluate(boolean havaEvaluate) {
        this.havaEvaluate = havaEvaluate;
    }

    public void setHaveEg(boolean haveEg) {
        this.haveEg = haveEg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIous(String ious) {
        this.ious = ious;
    }

    public void setIousDirected(String iousDirected) {
        this.iousDirected = iousDirected;
    }

    public void setIousErrorDescription(String iousErrorDescription) {
        this.iousErrorDescription = iousErrorDescription;
    }

    public void setIousOrderId(String iousOrderId) {
        this.iousOrderId = iousOrderId;
    }

    public void setIsDirect(String isDirect) {
        this.isDirect = isDirect;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setNewsInformationId(String newsInformationId) {
        this.newsInformationId = newsInformationId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOneself(boolean oneself) {
        this.oneself = oneself;
    }

    public void setOrderConsignee(OrderConsigneeBean orderConsignee) {
        this.orderConsignee = orderConsignee;
    }

    public void setOrderSpecificationVos(List<OrderSpecificationVosBean> orderSpecificationVos) {
        this.orderSpecificationVos = orderSpecificationVos;
    }

    public void setOrderWarning(OrderWarningBean orderWarning) {
        this.orderWarning = orderWarning;
    }

    /**
     * Passing null clears the pay records, and getPayAnotherList then returns null rather than an
     * empty list.
     */
    public void setPayAnotherList(List<PayAnotherListBean> payAnotherList) {
        this.payAnotherList = payAnotherList;
    }

    public void setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
    }

    public void setProcureFormVos(List<ProcureFormVosBean> procureFormVos) {
        this.procureFormVos = procureFormVos;
    }

    public void setProductOrder(ProductOrderBean productOrder) {
        this.productOrder = productOrder;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public void setSignOrder(String signOrder) {
        this.signOrder = signOrder;
    }

    public void setSignOrderDeadlineRepaymentTime(String signOrderDeadlineRepaymentTime) {
        this.signOrderDeadlineRepaymentTime = signOrderDeadlineRepaymentTime;
    }

    public void setSignUsableAmount(String signUsableAmount) {
        this.signUsableAmount = signUsableAmount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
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

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPics(List<String> userPics) {
        this.userPics = userPics;
    }

    /**
     * One product line of the order, held by the model as productOrder: product identity and text
     * prices, a supplier object plus a separate supplierId, sheet and batch variants of price and
     * completion days, notes and a list of product images. Being static, it can be created and
     * serialized without an outer model instance.
     */
    public static class ProductOrderBean implements Serializable {

        private int id;
        private String orderId;
        private String productId;
        private String productCode;
        private String productName;
        private String productPrice;
        /**
         * supplierId is a primitive int (0 when unset) while the nested supplier carries its own
         * String id; nothing here keeps the two in step, so setting one does not update the other.
         */
        private int supplierId;
        private SupplierBean supplier;
        /**
         * setNum, the batch fields and the sheet fields are plain text held side by side; this
         * class does not choose between the sheet and batch values or compute one from another.
         */
        private String setNum;
        private String batchCompletionDays;
        private String batchNum;
        private String batchPrice;
        private String sheetCompletionDays;
        private String sheetPrice;
        /**
         * remainingDays and completionDays are stored values, not counted from dates, and change
         * only through their setters.
         */
        private String remainingDays;
        private String completionDays;
        private String styleImg;
        private String purchaseNote;
        private String serviceNote;
        private String supplierNote;
        /**
         * Image entries for this product, each with its own orderProductId; the list is not
         * checked against this bean's id and is null until set.
         */
        private List<OrderProductImgsBean> orderProductImgs;

        public String getBatchCompletionDays() {
            return batchCompletionDays;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public String getBatchPrice() {
            return batchPrice;
        }

        public String getCompletionDays() {
            return completionDays;
        }

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Like the other list getters, hands out the stored list itself, which is null if
         * setOrderProductImgs was never called.
         */
        public List<OrderProductImgsBean> getOrderProductImgs() {
            return orderProductImgs;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getPurchaseNote() {
            return purchaseNote;
        }

        public String getRemainingDays() {
            return remainingDays;
        }

        public String getServiceNote() {
            return serviceNote;
        }

        public String getSetNum() {
            return setNum;
        }

        public String getSheetCompletionDays() {
            return sheetCompletionDays;
        }

        public String getSheetPrice() {
            return sheetPrice;
        }

        public String getStyleImg() {
            return styleImg;
        }

        /**
         * Returns null when no supplier was set, even if supplierId holds a non-zero value, since
         * the two are separate fields.
         */
        public SupplierBean getSupplier() {
            return supplier;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierNote() {
            return supplierNote;
        }

        public void setBatchCompletionDays(String batchCompletionDays) {
            this.batchCompletionDays = batchCompletionDays;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setBatchPrice(String batchPrice) {
            this.batchPrice = batchPrice;
        }

        public void setCompletionDays(String completionDays) {
            this.completionDays = completionDays;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderProductImgs(List<OrderProductImgsBean> orderProductImgs) {
            this.orderProductImgs = orderProductImgs;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setPurchaseNote(String purchaseNote) {
            this.purchaseNote = purchaseNote;
        }

        public void setRemainingDays(String remainingDays) {
            this.remainingDays = remainingDays;
        }

        public void setServiceNote(String serviceNote) {
            this.serviceNote = serviceNote;
        }

        public void setSetNum(String setNum) {
            this.setNum = setNum;
        }

        public void setSheetCompletionDays(String sheetCompletionDays) {
            this.sheetCompletionDays = sheetCompletionDays;
        }

        public void setSheetPrice(String sheetPrice) {
            this.sheetPrice = sheetPrice;
        }

        public void setStyleImg(String styleImg) {
            this.styleImg = styleImg;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierNote(String supplierNote) {
            this.supplierNote = supplierNote;
        }

        /**
         * Supplier contact and location data attached to a product line; every field is a String,
         * including the id and the flag-like isInvoice and isValid, and the accessors only store
         * and return them.
         */
        public static class SupplierBean implements Serializable {

            private String id;
            private String code;
            private String name;
            private String phone;
            private String contacts;
            /**
             * cityCode, districtCode and provinceCode are codes only; unlike the consignee bean
             * this class holds no matching names and no method that joins them into an address.
             */
            private String cityCode;
            private String districtCode;
            private String position;
            private String provinceCode;
            /**
             * The accessors keep this exact spelling, so the bean property is named detailAdrress;
             * renaming the field or its accessors changes that property name for any name-based
             * mapping.
             */
            private String detailAdrress;
            private String isInvoice;
            private String supplierSeat;
            private String card;
            /**
             * isValid and isInvoice are Strings whose getters use the get prefix, so they read as
             * properties isValid and isInvoice rather than as boolean is-accessors; an unset value
             * is null, not false.
             */
            private String isValid;
            private String vipLevel;
            private String note;

            public String getCard() {
                return card;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCode() {
                return code;
            }

            public String getContacts() {
                return contacts;
            }

            public String getDetailAdrress() {
                return detailAdrress;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getId() {
                return id;
            }

            public String getIsInvoice() {
                return isInvoice;
            }

            public String getIsValid() {
                return isValid;
            }

            public String getName() {
                return name;
            }

            public String getNote() {
                return note;
            }

            public String getPhone() {
                return phone;
            }

            public String getPosition() {
                return position;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getSupplierSeat() {
                return supplierSeat;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setDetailAdrress(String detailAdrress) {
                this.detailAdrress = detailAdrress;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsInvoice(String isInvoice) {
                this.isInvoice = isInvoice;
            }

            public void setIsValid(String isValid) {
                this.isValid = isValid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setSupplierSeat(String supplierSeat) {
                this.supplierSeat = supplierSeat;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }
        }

        /**
         * A single product image record with its own id, the id of the product line it belongs to,
         * and the image location as text; nothing checks that the location is well formed.
         */
        public static class OrderProductImgsBean implements Serializable {

            private String id;
            private String orderProductId;
            private String imgUrl;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getOrderProductId() {
                return orderProductId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setOrderProductId(String orderProductId) {
                this.orderProductId = orderProductId;
            }
        }
    }

    /**
     * Warning record held by the top-level model as orderWarning; it repeats orderId, status and
     * statusValue as its own fields, which are not synchronized with the outer model's status and
     * statusValue.
     */
    public static class OrderWarningBean implements Serializable {

        private String orderId;
        private String orderType;
        private String status;
        private String statusValue;
        /**
         * days and isWarning are text; whether a warning applies is not computed from days here,
         * and each is stored exactly as set.
         */
        private String days;
        private String isWarning;

        public String getDays() {
            return days;
        }

        public String getIsWarning() {
            return isWarning;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setIsWarning(String isWarning) {
            this.isWarning = isWarning;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }
    }



    /**
     * Recipient and delivery address for the order; besides plain accessors it offers
     * getDetailAddress, which joins the stored region names and street address.
     */
    public static class OrderConsigneeBean implements Serializable {

        private String id;
        private String factoryName;
        private String consignee;
        private String consigneePhone;
        /**
         * Each region has a code field and a name field that are set independently;
         * getDetailAddress uses only the names, so updating a code without its name leaves the
         * joined address unchanged.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String districtCode;
        private String districtName;
        private String consigneeAddr;
        private String note;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeAddr() {
            return consigneeAddr;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        /**
         * Builds the address on every call from provinceName, cityName, districtName and
         * consigneeAddr, in that order with one space between each, without storing it. For
         * example, parts P, C, D and X give "P C D X". A null part is written as the text null by
         * Java string concatenation, and nothing is trimmed. Under JavaBeans naming this is a
         * read-only detailAddress property with no setter or backing field.
         */
        public String getDetailAddress() {
            return provinceName + " " + cityName+" "+districtName+" "+consigneeAddr;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getId() {
            return id;
        }

        public String getNote() {
            return note;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setConsigneeAddr(String consigneeAddr) {
            this.consigneeAddr = consigneeAddr;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    /**
     * One entry of a procurement form attached to the order, holding orderId plus code, name,
     * label and value text; the model keeps these in procureFormVos and neither looks them up nor
     * validates them.
     */
    public static class ProcureFormVosBean implements Serializable {

        private String orderId;
        private String code;
        private String name;
        private String label;
        private String value;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A delivery entry with a carrier name and code and its own picture list; that list is
     * separate from the outer model's deliverPicVos, and expressName here is independent of the
     * outer expressName.
     */
    public static class DeliveryListBean implements Serializable {

        private String expressName;
        private String expressCode;
        /**
         * Null until set; each element wraps one path string in DeliveryPicListBean rather than
         * being a bare String like the outer deliverPicVos entries.
         */
        private List<DeliveryPicListBean> deliveryPicList;

        public List<DeliveryPicListBean> getDeliveryPicList() {
            return deliveryPicList;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setDeliveryPicList(List<DeliveryPicListBean> deliveryPicList) {
            this.deliveryPicList = deliveryPicList;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        /**
         * Wraps a single absolutePath string, kept as plain text and not resolved or checked as a
         * file path.
         */
        public static class DeliveryPicListBean implements Serializable {

            private String absolutePath;

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }
        }
    }

    /**
     * A pay record in payAnotherList holding two parallel sets of phone and name fields,
     * payUserPhone/payNickName and userphone/nickname, which this class never compares or copies
     * between.
     */
    public static class PayAnotherListBean implements Serializable {

        private String status;
        private String payUserPhone;
        /**
         * fundValue and amount are separate text fields with no arithmetic or status check tying
         * them together.
         */
        private String fundValue;
        private String amount;
        private String modified;
        /**
         * The accessors keep the lowercase spellings getUserphone and getNickname, so the bean
         * properties are userphone and nickname; renaming them changes the names any name-based
         * mapping uses.
         */
        private String userphone;
        private String payNickName;
        private String nickname;
        private String factoryName;

        public String getAmount() {
            return amount;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFundValue() {
            return fundValue;
        }

        public String getModified() {
            return modified;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPayNickName() {
            return payNickName;
        }

        public String getPayUserPhone() {
            return payUserPhone;
        }

        public String getStatus() {
            return status;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setFundValue(String fundValue) {
            this.fundValue = fundValue;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPayNickName(String payNickName) {
            this.payNickName = payNickName;
        }

        public void setPayUserPhone(String payUserPhone) {
            this.payUserPhone = payUserPhone;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }
    }

    /**
     * One specification entry of the order, listed in orderSpecificationVos; it pairs
     * specificationId with name, code, label and value text plus its own id and orderId, all
     * stored without lookup or validation.
     */
    public static class OrderSpecificationVosBean implements Serializable {

        private String id;
        private String orderId;
        private String specificationId;
        private String specificationName;
        private String specificationVal;
        private String specificationLabel;
        private String specificationCode;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSpecificationCode() {
            return specificationCode;
        }

        public String getSpecificationId() {
            return specificationId;
        }

        public String getSpecificationLabel() {
            return specificationLabel;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public String getSpecificationVal() {
            return specificationVal;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSpecificationCode(String specificationCode) {
            this.specificationCode = specificationCode;
        }

        public void setSpecificationId(String specificationId) {
            this.specificationId = specificationId;
        }

        public void setSpecificationLabel(String specificationLabel) {
            this.specificationLabel = specificationLabel;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public void setSpecificationVal(String specificationVal) {
            this.specificationVal = specificationVal;
        }
    }




}
