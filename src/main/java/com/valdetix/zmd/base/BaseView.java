package com.valdetix.zmd.base;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\t\u0010\bJ\u000f\u0010\n\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\n\u0010\bJ3\u0010\u0011\u001a\u00020\u00042\n\u0010\f\u001a\u0006\u0012\u0002\b\u00030\u000b2\n\b\u0002\u0010\u000e\u001a\u0004\u0018\u00010\r2\n\b\u0002\u0010\u0010\u001a\u0004\u0018\u00010\u000fH&\u00a2\u0006\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0013", d2 = {"Lcom/valdetix/zmd/base/s;", "", "", "message", "Lkotlin/Unit;", "g", "(Ljava/lang/String;)V", "d", "()V", "i", "f", "Ljava/lang/Class;", "clz", "Landroid/os/Bundle;", "bundle", "", "requestCode", "t", "(Ljava/lang/Class;Landroid/os/Bundle;Ljava/lang/Integer;)V", "app_release"}, k = 1, mv = {1, 5, 1})
public interface BaseView {
    void showLoading();

    void finishPage();

    void showMessage(@NotNull String str);

    void hideLoading();

    void startActivity(@NotNull Class<?> cls, @Nullable Bundle bundle, @Nullable Integer num);

    @Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 5, 1})
    final class DefaultImpls {
        // 按 mask 位使用默认参数（null）调用 startActivity
        public static void startActivity$default(BaseView view, Class cls, Bundle bundle, Integer num, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startActivity");
            }
            view.startActivity(cls, (mask & 2) != 0 ? null : bundle, (mask & 4) != 0 ? null : num);
        }
    }
}
