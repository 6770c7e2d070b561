/*
 * Read-only holder for the platform's receiving bank card details plus firstMoney, all kept as
 * strings.
 */
package com.valdetix.zmd.model;

/**
 * 平台收款银行卡
 */
public class BankInfoNewModel {
    private String bankCardAddress;//开户信息
    private String bankCardName;//银行户名
    private String bankCardNumber;//银行账号
    /**
     * Kept as a string like the other fields, so any arithmetic on it needs parsing first.
     */
    private String firstMoney;

    public String getBankCardAddress() {
        return bankCardAddress;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getFirstMoney() {
        return firstMoney;
    }
}
