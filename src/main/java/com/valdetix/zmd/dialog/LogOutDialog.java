package com.valdetix.zmd.dialog;

/**
 * 描述：退出登录弹框
 */
public class LogOutDialog {

}
