package com.valdetix.zmd.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线: the system list divider between rows, kept inside the list's padding (lists without a
 * load-more footer).
 */
public class DividerItemNeedPaddingDecorationNOLoadMore extends DividerItemDecoration {

    public DividerItemNeedPaddingDecorationNOLoadMore(Context context, int orientation) {
        super(context, orientation);
    }
}
