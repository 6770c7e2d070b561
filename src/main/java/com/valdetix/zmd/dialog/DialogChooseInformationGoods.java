/*
 * Bottom sheet listing goods linked to informationId; tapping a row closes the sheet and opens
 * GoodsDetailActivity for that goods. The constructor anchors and sizes the window and wires the
 * close area, but the list stays empty until setData supplies the goods, builds the adapter, sizes
 * the list container and installs the click handler. The informationId given at construction
 * travels with every detail launch.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.adapter.ChooseInformationGoodsDialogAdapter;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.util.LogUtil;

import java.util.List;

public class DialogChooseInformationGoods extends Dialog {

    Context context;
    ListView listView;
    LinearLayout dialog_choose_information, close_dialog_ll;
    /**
     * Sent, converted to a string, as the newsInformationId extra on each detail launch.
     */
    private int informationId;

    public DialogChooseInformationGoods(Context context, int theme, int informationId) {
        super(context, theme);
        this.context = context;
        this.informationId = informationId;
        this.setContentView(R.layout.dialog_choose_information_goods);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        this.setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.listView);
        dialog_choose_information = (LinearLayout) findViewById(R.id.dialog_choose_information);
        close_dialog_ll = (LinearLayout) findViewById(R.id.close_dialog_ll);
        // Besides tapping outside, this close area is the other way out; it dismisses this dialog
        // directly.
        close_dialog_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must be called before the sheet shows any rows, and a null list throws at size(). The click
     * handler keeps this same list, so a position is resolved against whatever the list holds at
     * tap time.
     */
    public void setData(final List<GoodsModel.DataBean> reCommendGoodsArray) {
        ChooseInformationGoodsDialogAdapter chooseInformationGoodsDialogAdapter = new
                ChooseInformationGoodsDialogAdapter(context, reCommendGoodsArray);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog_choose_information
                .getLayoutParams();

        // More than three goods caps the container at 513 dp, converted to pixels by getRawSize,
        // so the rows scroll inside it; three or fewer let it wrap its rows. At density 2.0, 513
        // dp becomes 1026 pixels.
        if (reCommendGoodsArray.size() > 3) {
            dialog_choose_information.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getRawSize
                    (TypedValue.COMPLEX_UNIT_DIP, 513)));
        } else {
            dialog_choose_information.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        listView.setAdapter(chooseInformationGoodsDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, then the detail screen is started with the tapped row's goods
                // id as a string.
                dismiss();
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", "" + reCommendGoodsArray.get(position).getId());
                intent.putExtra("source", "2");
                intent.putExtra("newsInformationId", "" + informationId);
                LogUtil.E("goodsId=" + reCommendGoodsArray.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * <pre>
     *  将数值转换成不同的尺寸单位后返回.
     * </pre>
     *
     * @param unit  Unit
     * @param value Value
     * @return Size
     */
    public float getRawSize(int unit, float value) {
        // For dip units applyDimension multiplies by the screen density; for COMPLEX_UNIT_PX the
        // value passes through unchanged.
        Resources res = context.getResources();
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }
}
