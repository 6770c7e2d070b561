package com.valdetix.zmd.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * 空数据布局接口
 */

public abstract class EmptyItem
{
    /**
     * The members are package-private, so subclasses must live in com.valdetix.zmd.refresh.
     */
    int mEmptyIconRes = -1;
    CharSequence mEmptyText;

    abstract View onCreateView(ViewGroup parent);

    abstract void onBindData(View footView);
}
