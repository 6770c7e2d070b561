/*
 * Shows a full-width bottom sheet that lists cancellation reasons from a JSON array, and tapping a
 * row records it as the chosen reason. The constructor builds the window, the list and the close
 * control, but it does not show the dialog. The selection lives in the public fields
 * choosePosition and cancelReasonObj, which a listener given to setCommit can read when the commit
 * view is tapped.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.order.CancelOrderListViewAdapter;
import com.valdetix.zmd.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderReasonChooseDialog extends Dialog {
    public ListView list_view;
Context context;
public CancelOrderListViewAdapter cancelOrderListViewAdapter;
    public TextView commit_tv;
    public LinearLayout close_ll;
    /**
     * -1 means no reason has been chosen yet, and cancelReasonObj stays null until a row is
     * tapped.
     */
    public int choosePosition = -1;
    public JSONObject cancelReasonObj;
    public JSONArray cancelOrderArray;

    public CancelOrderReasonChooseDialog(Context context, int theme, JSONArray cancelOrderArray) {
        super(context, theme);
        this.context = context;
        this.cancelOrderArray = cancelOrderArray;
        setContentView(R.layout.dialog_cancel_order_reason_choose);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The width is taken from the display metrics in pixels so the sheet spans the full screen
        // width, while the height follows the content.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);
        //设置点击外围解散
        commit_tv = dialogWindow.findViewById(R.id.commit_tv);
        list_view = dialogWindow.findViewById(R.id.list_view);
        close_ll = dialogWindow.findViewById(R.id.close_ll);
        cancelOrderListViewAdapter = new CancelOrderListViewAdapter(context, cancelOrderArray, choosePosition);
        list_view.setAdapter(cancelOrderListViewAdapter);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    LogUtil.E("position=" + position);
                    choosePosition = position;
                    // A fresh adapter carrying the new position replaces the old one, so the list
                    // is rebuilt for the chosen row.
                    cancelOrderListViewAdapter = new CancelOrderListViewAdapter(context, cancelOrderArray, choosePosition);
                    list_view.setAdapter(cancelOrderListViewAdapter);
                    // If this lookup throws, choosePosition and the adapter have already moved to
                    // the new row while cancelReasonObj keeps the earlier reason.
                    cancelReasonObj = cancelOrderArray.getJSONObject(position);
                    LogUtil.E("cancelReasonObj=" + cancelReasonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Tapping commit does not close the sheet by itself; the given listener decides what happens.
     */
    public void setCommit(View.OnClickListener onClickListener) {
        commit_tv.setOnClickListener(onClickListener);
    }
}
