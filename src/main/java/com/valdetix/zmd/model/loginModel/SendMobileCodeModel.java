package com.valdetix.zmd.model.loginModel;

/**
 * 发送验证码
 */
public class SendMobileCodeModel {
}
