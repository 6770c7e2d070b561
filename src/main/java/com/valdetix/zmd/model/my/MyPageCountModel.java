/*
 * Holds one snapshot of counters, amounts and status codes, every one kept as a String. Fields
 * begin as null because there is no constructor or initializer, and each is filled only through
 * its setter. Getters and setters are bare field access with no parsing, range check or link
 * between fields. Any arithmetic, any default for a missing value and any test of a status code is
 * left to whoever reads the object.
 */
package com.valdetix.zmd.model.my;

/**
 * No equals, hashCode or toString is declared, so two instances holding the same strings compare
 * unequal with equals and print in the default Object form.
 */
public class MyPageCountModel {
    /**
     * The advance, batch and sheet prefixes each group several counts, but no field here stores a
     * group total and nothing checks that the counts agree with each other.
     */
    private String advanceCancelCount;
    private String advanceCompleteCount;
    private String advanceMatchCount;
    private String advanceWaitConfirmCount;
    private String advanceWaitPurchaseCount;
    /**
     * Amount fields are text; to add or compare them, parse with BigDecimal, which keeps decimals
     * exact: "0.10" plus "0.20" gives 0.30, whereas adding the same values as doubles gives
     * 0.30000000000000004.
     */
    private String availQuotaAmount;
    private String batchAbnormalCount;
    private String batchStockCount;
    private String batchWaitConfirmCount;
    private String batchWaitForReceivingCount;
    private String batchWaitPayCount;
    /**
     * Kept exactly as set; compare it with equals on a literal rather than ==, because == on
     * strings tests identity and can be false for equal text.
     */
    private String bigtreeStatus;
    private String collectNewsInformationCount;
    private String collectProductCount;
    private String collectSubscriptionCount;
    private String discountCouponCount;
    /**
     * goldAmount, goldUsableAmount and goldUseAmount are stored separately and none is derived
     * from the others, so any sum or difference between them has to be computed by the reader
     * after parsing.
     */
    private String goldAmount;
    /**
     * Test the code with "1".equals(goldStatus) so a null field yields false instead of throwing
     * NullPointerException.
     */
    private String goldStatus;//0：未激活。 1:激活。  2：已停用
    private String goldUsableAmount;
    private String goldUseAmount;
    /**
     * Counts need parsing before use: Integer.parseInt("12") gives 12, while null, "" or " 12"
     * with a leading space each throw NumberFormatException, because parseInt does no trimming.
     */
    private String messageUnreadCount;
    private String overdueAmount;
    private String payAnotherWaitPayCount;
    private String sheetCompleteCount;
    private String sheetWaitDeliverCount;
    private String sheetWaitForReceivingCount;
    private String sheetWaitPayCount;
    private String sheetWaitPurchaseBatchCount;
    /**
     * Like the gold amounts, the two sign amounts are independent strings with no ordering or sum
     * enforced between them.
     */
    private String signOverdueAmount;
    private String signUsableAmount;

    /**
     * Returns the stored reference unchanged, or null when the matching setter has never been
     * called.
     */
    public String  getAdvanceCancelCount() {
        return advanceCancelCount;
    }

    public String  getAdvanceCompleteCount() {
        return advanceCompleteCount;
    }

    public String  getAdvanceMatchCount() {
        return advanceMatchCount;
    }

    public String  getAdvanceWaitConfirmCount() {
        return advanceWaitConfirmCount;
    }

    public String  getAdvanceWaitPurchaseCount() {
        return advanceWaitPurchaseCount;
    }

    public String  getAvailQuotaAmount() {
        return availQuotaAmount;
    }

    public String  getBatchAbnormalCount() {
        return batchAbnormalCount;
    }

    public String  getBatchStockCount() {
        return batchStockCount;
    }

    public String  getBatchWaitConfirmCount() {
        return batchWaitConfirmCount;
    }

    public String  getBatchWaitForReceivingCount() {
        return batchWaitForReceivingCount;
    }

    public String  getBatchWaitPayCount() {
        return batchWaitPayCount;
    }

    public String  getBigtreeStatus() {
        return bigtreeStatus;
    }

    public String  getCollectNewsInformationCount() {
        return collectNewsInformationCount;
    }

    public String  getCollectProductCount() {
        return collectProductCount;
    }

    public String  getCollectSubscriptionCount() {
        return collectSubscriptionCount;
    }

    public String  getDiscountCouponCount() {
        return discountCouponCount;
    }

    public String  getGoldAmount() {
        return goldAmount;
    }

    public String  getGoldStatus() {
        return goldStatus;
    }

    public String  getGoldUsableAmount() {
        return goldUsableAmount;
    }

    public String  getGoldUseAmount() {
        return goldUseAmount;
    }

    public String  getMessageUnreadCount() {
        return messageUnreadCount;
    }

    public String  getOverdueAmount() {
        return overdueAmount;
    }

    public String  getPayAnotherWaitPayCount() {
        return payAnotherWaitPayCount;
    }

    public String  getSheetCompleteCount() {
        return sheetCompleteCount;
    }

    public String  getSheetWaitDeliverCount() {
        return sheetWaitDeliverCount;
    }

    public String  getSheetWaitForReceivingCount() {
        return sheetWaitForReceivingCount;
    }

    public String  getSheetWaitPayCount() {
        return sheetWaitPayCount;
    }

    public String  getSheetWaitPurchaseBatchCount() {
        return sheetWaitPurchaseBatchCount;
    }

    public String  getSignOverdueAmount() {
        return signOverdueAmount;
    }

    public String  getSignUsableAmount() {
        return signUsableAmount;
    }

    /**
     * Stores the argument as given, including null or an empty string; no trimming or number check
     * happens, so bad text only surfaces when a caller later parses it.
     */
    public void setAdvanceCancelCount(String  advanceCancelCount) {
        this.advanceCancelCount = advanceCancelCount;
    }

    public void setAdvanceCompleteCount(String  advanceCompleteCount) {
        this.advanceCompleteCount = advanceCompleteCount;
    }

    public void setAdvanceMatchCount(String  advanceMatchCount) {
        this.advanceMatchCount = advanceMatchCount;
    }

    public void setAdvanceWaitConfirmCount(String  advanceWaitConfirmCount) {
        this.advanceWaitConfirmCount = advanceWaitConfirmCount;
    }

    public void setAdvanceWaitPurchaseCount(String  advanceWaitPurchaseCount) {
        this.advanceWaitPurchaseCount = advanceWaitPurchaseCount;
    }

    public void setAvailQuotaAmount(String  availQuotaAmount) {
        this.availQuotaAmount = availQuotaAmount;
    }

    public void setBatchAbnormalCount(String  batchAbnormalCount) {
        this.batchAbnormalCount = batchAbnormalCount;
    }

    public void setBatchStockCount(String  batchStockCount) {
        this.batchStockCount = batchStockCount;
    }

    public void setBatchWaitConfirmCount(String  batchWaitConfirmCount) {
        this.batchWaitConfirmCount = batchWaitConfirmCount;
    }

    public void setBatchWaitForReceivingCount(String  batchWaitForReceivingCount) {
        this.batchWaitForReceivingCount = batchWaitForReceivingCount;
    }

    public void setBatchWaitPayCount(String  batchWaitPayCount) {
        this.batchWaitPayCount = batchWaitPayCount;
    }

    public void setBigtreeStatus(String  bigtreeStatus) {
        this.bigtreeStatus = bigtreeStatus;
    }

    public void setCollectNewsInformationCount(String  collectNewsInformationCount) {
        this.collectNewsInformationCount = collectNewsInformationCount;
    }

    public void setCollectProductCount(String  collectProductCount) {
        this.collectProductCount = collectProductCount;
    }

    public void setCollectSubscriptionCount(String  collectSubscriptionCount) {
        this.collectSubscriptionCount = collectSubscriptionCount;
    }

    public void setDiscountCouponCount(String  discountCouponCount) {
        this.discountCouponCount = discountCouponCount;
    }

    public void setGoldAmount(String  goldAmount) {
        this.goldAmount = goldAmount;
    }

    /**
     * Accepts any string, not just the codes listed on the field, so a reader switching on the
     * value should handle an unlisted or null code.
     */
    public void setGoldStatus(String  goldStatus) {
        this.goldStatus = goldStatus;
    }

    public void setGoldUsableAmount(String  goldUsableAmount) {
        this.goldUsableAmount = goldUsableAmount;
    }

    public void setGoldUseAmount(String  goldUseAmount) {
        this.goldUseAmount = goldUseAmount;
    }

    public void setMessageUnreadCount(String  messageUnreadCount) {
        this.messageUnreadCount = messageUnreadCount;
    }

    public void setOverdueAmount(String  overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public void setPayAnotherWaitPayCount(String  payAnotherWaitPayCount) {
        this.payAnotherWaitPayCount = payAnotherWaitPayCount;
    }

    public void setSheetCompleteCount(String  sheetCompleteCount) {
        this.sheetCompleteCount = sheetCompleteCount;
    }

    public void setSheetWaitDeliverCount(String  sheetWaitDeliverCount) {
        this.sheetWaitDeliverCount = sheetWaitDeliverCount;
    }

    public void setSheetWaitForReceivingCount(String  sheetWaitForReceivingCount) {
        this.sheetWaitForReceivingCount = sheetWaitForReceivingCount;
    }

    public void setSheetWaitPayCount(String  sheetWaitPayCount) {
        this.sheetWaitPayCount = sheetWaitPayCount;
    }

    public void setSheetWaitPurchaseBatchCount(String  sheetWaitPurchaseBatchCount) {
        this.sheetWaitPurchaseBatchCount = sheetWaitPurchaseBatchCount;
    }

    public void setSignOverdueAmount(String  signOverdueAmount) {
        this.signOverdueAmount = signOverdueAmount;
    }

    public void setSignUsableAmount(String  signUsableAmount) {
        this.signUsableAmount = signUsableAmount;
    }
}
