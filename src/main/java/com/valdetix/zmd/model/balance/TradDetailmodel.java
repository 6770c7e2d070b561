/*
 * Detail of one trade record: trade amount, current balance, requested and actual refund amounts,
 * plus codes, times, status, type, source, title and bank card text. Every field is a string with
 * a getter and no setter.
 */
package com.valdetix.zmd.model.balance;

/**
 * 交易明细详情
 */
public class TradDetailmodel {
    /**
     * applyRefundAmount and realRefundAmount are separate values, and neither is derived from the
     * other here.
     */
    private String applyRefundAmount;
    private String bankCardInfo;
    private String code;
    private String created;
    private String modified;
    private String orderCode;
    private String payTime;
    private String realRefundAmount;
    private String serialNumber;//流水号
    private String source;
    /**
     * status and tradStatus are distinct fields that nothing here keeps in step, so pick the one
     * wanted explicitly.
     */
    private String status;
    private String title;
    /**
     * Amounts are text and need parsing before arithmetic.
     */
    private String tradAmount;
    private String tradCurrentBalance;
    private String tradStatus;
    private String tradType;

    public String getApplyRefundAmount() {
        return applyRefundAmount;
    }

    public String getBankCardInfo() {
        return bankCardInfo;
    }

    public String getCode() {
        return code;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRealRefundAmount() {
        return realRefundAmount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTradAmount() {
        return tradAmount;
    }

    public String getTradCurrentBalance() {
        return tradCurrentBalance;
    }

    public String getTradStatus() {
        return tradStatus;
    }

    public String getTradType() {
        return tradType;
    }
}
