/*
 * Holds the result of a login: user id, mobile number and token, each read-only because there are
 * no setters.
 */
package com.valdetix.zmd.model.loginModel;

/**
 * 登录
 */
public class LoginModel {
    private String id;
    private String mobile;
    private String token;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }
}
