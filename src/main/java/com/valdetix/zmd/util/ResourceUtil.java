/*
 * Builds SpannableStrings that recolor or resize given character ranges of a text.
 */
package com.valdetix.zmd.util;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.valdetix.zmd.base.BaseApplication;

/**
 * 资源相关工具: 文字中指定区间变色
 */
public class ResourceUtil {

    /**
     * 把 text 中 [starts[i], ends[i]) 的文字设成 colorRes 的颜色
     */
    public static SpannableString getSpannableText(String text, int colorRes, int[] starts, int[] ends) {
        SpannableString span = new SpannableString(text);
        // The color resource is resolved once through the application context and shared by every
        // range.
        int color = ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
        // starts and ends pair up by index, so ends needs at least starts.length entries; e.g.
        // starts {0,5} and ends {2,7} color characters 0-1 and 5-6.
        for (int i = 0; i < starts.length; i++) {
            // Each range needs a new span object, because setting an already attached span again
            // moves it instead of adding a second range.
            span.setSpan(new ForegroundColorSpan(color), starts[i], ends[i], SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 把 text 中 [start, end) 的文字设成 sizeSp 大小
     */
    public static SpannableString getSizeSpan(String text, int start, int end, int sizeSp) {
        SpannableString span = new SpannableString(text);
        // The true flag makes sizeSp be read as dp rather than px.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
