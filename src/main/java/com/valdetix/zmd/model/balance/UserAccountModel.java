/*
 * Account summary with two balance strings and a boolean flag.
 */
package com.valdetix.zmd.model.balance;

/**
 * 用户账户
 */
public class UserAccountModel {
    private boolean isPassword;//是否设置支付密码
    private String totalBalance;
    private String useBalance;//可用余额

    /**
     * The getter name isIsPassword adds an is prefix to the field name isPassword.
     */
    public boolean isIsPassword() {
        return isPassword;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getUseBalance() {
        return useBalance;
    }
}
