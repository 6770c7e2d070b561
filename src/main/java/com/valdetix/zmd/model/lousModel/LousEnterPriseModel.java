/*
 * Carries a credit balance, a freezing flag and the ljlpay_code and ljlpay_msg pair as four String
 * fields with plain accessors and no logic; unlike LousDetailModel, it does not implement
 * Serializable.
 */
package com.valdetix.zmd.model.lousModel;

public class LousEnterPriseModel {
   private String creditBalance;
    private String isFreezing;
    private String ljlpay_code;
    private String ljlpay_msg;

    public String getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }

    public String getIsFreezing() {
        return isFreezing;
    }

    public void setIsFreezing(String isFreezing) {
        this.isFreezing = isFreezing;
    }

    /**
     * The underscore is kept in the accessor names, so JavaBeans introspection exposes this
     * property as ljlpay_code.
     */
    public String getLjlpay_code() {
        return ljlpay_code;
    }

    public void setLjlpay_code(String ljlpay_code) {
        this.ljlpay_code = ljlpay_code;
    }

    public String getLjlpay_msg() {
        return ljlpay_msg;
    }

    public void setLjlpay_msg(String ljlpay_msg) {
        this.ljlpay_msg = ljlpay_msg;
    }
}
