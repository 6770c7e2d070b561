/*
 * Full-screen popup that shows a grid of tags for multi-selection over a tinted background. The
 * caller supplies the tags, the already selected values, the grid item listener and the
 * finish-button listener; the popup only wires them up, so selection state lives in the adapter
 * and the caller's listeners. Touches above the panel dismiss it.
 */
package com.valdetix.zmd.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.GridViewMultAdapter;
import com.valdetix.zmd.util.LogUtil;

import java.util.List;

/**
 * 功能：自定义多选标签的PopUp
 */

public class MultSelectPopupWindow extends PopupWindow {

    private View mMenuView;
    private GridView gridViewMult;
    public GridViewMultAdapter gridViewMultAdapter;
    private String[] tags;
    private AdapterView.OnItemClickListener onItemClickListener;
    private View.OnClickListener popWindowButtonClick;
    private TextView completeSelectTagTv;
    /**
     * Previously chosen tags handed to the adapter; must be non-null, since its size is logged
     * during construction.
     */
    private List<String> saveMultData;

    public MultSelectPopupWindow(Activity context, String[] tags, AdapterView.OnItemClickListener onItemClickListener, View.OnClickListener popWindowButtonClick, final List<String> saveMultData) {
        super(context);
        this.tags = tags;
        this.onItemClickListener = onItemClickListener;
        this.popWindowButtonClick = popWindowButtonClick;
        this.saveMultData = saveMultData;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_bottom_mult, null);
        gridViewMult = (GridView) mMenuView.findViewById(R.id.grid_view_mult);
        completeSelectTagTv = (TextView) mMenuView.findViewById(R.id.complete_select_tag_tv);

        ColorDrawable dw = new ColorDrawable(0xa0000000);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge inside the full-screen root separates the dim area from the
                // content; an ACTION_UP above it closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch reaching the root, whether or not it closes
                // the popup.
                return true;
            }
        });
        // The adapter receives the caller's saved list together with the tags.
        gridViewMultAdapter = new GridViewMultAdapter(context, tags, saveMultData);
        LogUtil.D("saveDataTagsSize=" + saveMultData.size());
        // Logs each saved tag for debugging; an empty list logs only the size line.
        for (int i = 0; i < saveMultData.size(); i++) {
            LogUtil.D("saveDataTags=" + saveMultData.get(i));
        }
        gridViewMult.setAdapter(gridViewMultAdapter);
        gridViewMult.setOnItemClickListener(onItemClickListener);
        //给完成选择按钮添加监听事件
        completeSelectTagTv.setOnClickListener(popWindowButtonClick);
    }
}
