/*
 * Callback contract receiving the clicked view and its item position.
 */
package com.valdetix.zmd.commInterface;

import android.view.View;

/**
 * 功能：Adapter的点击时间接口
 */

public interface MyItemClickListener {

    void onItemClick(View view, int postion);
}
