/*
 * Long-press callback contract receiving the pressed view and item position.
 */
package com.valdetix.zmd.commInterface;

import android.view.View;

/**
 * 功能：Adapter长按事件接口
 */

public interface MyItemLongClickListener {

    void onItemLongClick(View view, int postion);
}
