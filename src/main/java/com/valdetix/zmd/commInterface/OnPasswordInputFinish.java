/*
 * Argument-free callback; receivers must fetch any entered value themselves.
 */
package com.valdetix.zmd.commInterface;

/**
 * 功能：支付密码输入监听接口
 */

public interface OnPasswordInputFinish {

    void inputFinish();
}
