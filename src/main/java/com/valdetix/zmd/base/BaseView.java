/*
 * Contract for view objects: implementers must supply showLoading and hideLoading, while
 * finishPage, showMessage and startActivity default to doing nothing.
 */
package com.valdetix.zmd.base;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public interface BaseView {
    void showLoading();

    default void finishPage() {
    }

    default void showMessage(@NotNull String str) {
    }

    void hideLoading();

    default void startActivity(@NotNull Class<?> cls, @Nullable Bundle bundle, @Nullable Integer requestCode) {
    }

    final class DefaultImpls {
        // 按 mask 位使用默认参数（null）调用 startActivity
        public static void startActivity$default(BaseView view, Class cls, Bundle bundle, Integer requestCode, int mask, Object handler) {
            // A non-null handler is rejected before anything is forwarded.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startActivity");
            }
            // Bit 2 of mask swaps bundle for null and bit 4 swaps requestCode for null, so mask 6
            // passes both as null.
            view.startActivity(cls, (mask & 2) != 0 ? null : bundle, (mask & 4) != 0 ? null : requestCode);
        }
    }
}
