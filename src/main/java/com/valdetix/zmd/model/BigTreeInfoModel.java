/*
 * Read-only holder of the user's credit line, kept as strings: the total, available and used
 * amounts, plus a status code.
 */
package com.valdetix.zmd.model;

/**
 * 大树白条用户信息
 */
public class BigTreeInfoModel {
    private String availQuotaAmount;//可用额度
    private String quotaAmount;//总额度
    private String status;//2 已开通
    private String useQuotaAmount;//已用额度

    public String getAvailQuotaAmount() {
        return availQuotaAmount;
    }

    public String getQuotaAmount() {
        return quotaAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getUseQuotaAmount() {
        return useQuotaAmount;
    }
}
