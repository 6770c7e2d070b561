/*
 * Gives every status-bar and window option a default, so an implementing page overrides only the
 * ones it needs to change. Two of them are chained: isImmersionBarEnabled reads
 * isImmersiveEnabled, and isStatusBarDarkFont reads statusBarDarkFont.
 */
package com.valdetix.zmd.base;

/**
 * 状态栏配置，AppHelpersKt.setStatusBarStyle按它设置状态栏；页面按需覆盖
 */
public interface StatusBarConfig {

    /**
     * Overriding isImmersiveEnabled changes this result too, unless this method is itself
     * overridden.
     */
    default boolean isImmersionBarEnabled() {
        return isImmersiveEnabled();
    }

    default boolean isImmersiveEnabled() {
        return true;
    }

    default boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Returns false unless statusBarDarkFont or this method is overridden.
     */
    default boolean isStatusBarDarkFont() {
        return statusBarDarkFont();
    }

    default boolean statusBarDarkFont() {
        return false;
    }

    default boolean fitsSystemWindows() {
        return true;
    }

    default boolean hideStatusBar() {
        return false;
    }

    default boolean isContentCutByKeyboard() {
        return false;
    }

    default boolean isDarkNavigationBar() {
        return true;
    }

    default boolean isLightStatusBarText() {
        return false;
    }

    default boolean isTitleBarVisible() {
        return false;
    }

    default boolean isStatusBarEnabled() {
        return false;
    }

    default boolean isFullScreen() {
        return false;
    }

    default boolean isSwipeEnabled() {
        return false;
    }

    default boolean isBackEnabled() {
        return true;
    }

    default boolean isTranslucentStatus() {
        return false;
    }

    default boolean enableBackSwipe() {
        return false;
    }
}
