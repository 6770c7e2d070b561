/*
 * Holds a user's profile fields. It implements Serializable so an instance can be stored or passed
 * as a whole, and every field, even the flags and the balance, is a string.
 */
package com.valdetix.zmd.model.userModel;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoModel implements Serializable {
    private String imgUrl;//头像
    private String isNewsVip;//1 资讯会员
    private String mobile;
    private String name;
    private String newsVipExpiryDate;//会员到期日
    private String signCertification;//1 已认证
    /**
     * Kept as text, so compute with BigDecimal rather than a double to avoid rounding errors.
     */
    private String useBalance;//可用余额

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsNewsVip() {
        return isNewsVip;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNewsVipExpiryDate() {
        return newsVipExpiryDate;
    }

    public String getSignCertification() {
        return signCertification;
    }

    public String getUseBalance() {
        return useBalance;
    }
}
