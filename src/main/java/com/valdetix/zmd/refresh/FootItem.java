/*
 * Base for a list footer that subclasses create and then bind with the data count, showing one of
 * three texts.
 */
package com.valdetix.zmd.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * 脚布局接口
 */

public abstract class FootItem
{
    public CharSequence pullToLoadText;
    public CharSequence loadingText;
    public CharSequence endText;

    public abstract View onCreateView(ViewGroup parent);

    public abstract void onBindData(View footView, int dataSize);
}
