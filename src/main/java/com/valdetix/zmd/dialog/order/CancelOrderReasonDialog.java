/*
 * Bottom sheet that lists cancel reasons from a JSON array and records the one the user taps. A
 * tap stores the position, rebuilds the adapter with that position so the list redraws its mark,
 * and copies the matching JSON object into selectedReason. The caller reads selectedReason, which
 * is null until a tap, from the listener it passes to setCommitListener. The close view dismisses
 * the sheet without touching the selection.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.order.CancelReasonAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单原因选择弹窗。
 * */
public class CancelOrderReasonDialog extends Dialog {
    Context context;
    /**
     * 选中的原因。
     * */
    public JSONObject selectedReason;
    public TextView commitTv;
    public CancelReasonAdapter adapter;
    public ListView listView;
    public JSONArray reasons;
    // -1 表示未选择
    public int selectedPosition = -1;
    /**
     * 关闭的布局。
     * */
    public LinearLayout closeLayout;

    public CancelOrderReasonDialog(final Context _context, int themeStyleResId, final JSONArray reasons) {
        super(_context, themeStyleResId);
        this.context = _context;
        this.reasons = reasons;
        setContentView(R.layout.dialog_cancel_order_reason_choose);
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.width = d.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);

        this.commitTv = (TextView) window.findViewById(R.id.commit_tv);
        this.listView = (ListView) window.findViewById(R.id.list_view);
        this.closeLayout = (LinearLayout) window.findViewById(R.id.close_ll);
        // The first adapter receives selectedPosition of -1, so no row starts marked.
        adapter = new CancelReasonAdapter(context, reasons, selectedPosition);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    selectedPosition = position;
                    // A new adapter is built on every tap because the chosen index reaches the
                    // adapter only through its constructor.
                    adapter = new CancelReasonAdapter(context, reasons, selectedPosition);
                    listView.setAdapter(adapter);
                    // If reading the object throws, selectedPosition and the adapter are already
                    // updated but selectedReason keeps its previous value.
                    selectedReason = reasons.getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Replaces any earlier listener on the commit view. The sheet does not dismiss itself on
     * commit, so the listener must read selectedReason and close the sheet as needed.
     */
    public void setCommitListener(View.OnClickListener listener){
        this.commitTv.setOnClickListener(listener);
    }

}
