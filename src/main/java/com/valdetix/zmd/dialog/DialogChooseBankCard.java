/*
 * Bottom sheet listing banks: nine names and nine icons are handed to DialogBankCardListAdapter
 * and shown in a ListView. The constructor pins the window to the bottom at full screen width with
 * wrap-content height and a sheet animation style, and a tap outside closes it.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.balance.DialogBankCardListAdapter;

public class DialogChooseBankCard extends Dialog {

    Context context;
    /**
     * 银行卡名称数组
     */
    private String bank_card_names[] = {"工商银行", "建设银行", "农业银行", "招商银行", "中国银行", "交通银行",
            "中信银行", "成都银行", "民生银行"};

    /**
     * 银行卡图标数组
     */
    private int[] bank_card_img = {R.mipmap.icon_gonshang, R.mipmap.icon_jianshe, R.mipmap.icon_nongye,
            R.mipmap.icon_zhaoshang, R.mipmap.icon_zhongguo, R.mipmap.icon_jiaotong, R.mipmap.icon_zhongxin,
            R.mipmap.icon_chengdu, R.mipmap.icon_minsheng};
    public ListView listView;
    public DialogBankCardListAdapter dialogBankCardListAdapter;

    public DialogChooseBankCard(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.setContentView(R.layout.dialog_choose_bank_card_list);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width comes from the display's pixel width, so the sheet spans the whole screen edge to
        // edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        this.setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.listView);
        // Names and icons are paired by array index, so the two arrays must keep the same length
        // and order.
        dialogBankCardListAdapter = new DialogBankCardListAdapter(context, bank_card_img, bank_card_names);
        listView.setAdapter(dialogBankCardListAdapter);
    }
}
