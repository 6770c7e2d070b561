/*
 * One fund flow row: signed amount, trade time, year-month group key and trade type name, all
 * read-only strings.
 */
package com.valdetix.zmd.model.cfca;

/**
 * 资金明细(存管账户流水)
 */
public class FundDetailModel {
    /**
     * The sign is part of the text, so parse it as a signed number.
     */
    private String amount;//金额，带正负号
    private String tradeTime;//交易时间
    private String tradeTimeYM;//交易年月，分组标题
    private String tradeTypeName;//交易类型

    public String getAmount() {
        return amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeTimeYM() {
        return tradeTimeYM;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }
}
