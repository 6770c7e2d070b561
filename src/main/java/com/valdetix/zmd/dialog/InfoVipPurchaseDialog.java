/*
 * Shows a notice that tells a user without the info VIP to contact customer service, with one
 * button that closes it and one that opens the customer service page. The constructor builds a
 * separate inner Dialog, puts the layout in its window, finds the three text views and shows it at
 * once. Setters called after that change a dialog that is already on screen.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CustomerPageActivity;

public class InfoVipPurchaseDialog extends Dialog {
    Context context;
    Dialog dialog;
    public TextView customerTv; //联系客服
    public TextView confirmTv;  //确定按钮
    public TextView messageTv;  //信息内容


    //资讯VIP开通提示: 非VIP用户打开VIP内容时弹出, 联系客服开通
    public static void show(final Context context, FragmentManager fragmentManager) {
        // Creating the dialog already shows it, so show only fills in the text and wires the two
        // buttons.
        final InfoVipPurchaseDialog dialog = new InfoVipPurchaseDialog(context);
        dialog.setMessage("开通资讯VIP后即可阅读全部VIP资讯,请联系客服开通");
        dialog.setConfirmListener(v -> dialog.dismiss());
        dialog.setCustomerListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, CustomerPageActivity.class));
        });
    }

    public InfoVipPurchaseDialog(Context context) {
        super(context);
        this.context=context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_vip_error);

        initViews(window);
    }

    private void initViews(Window window) {
        customerTv=window.findViewById(R.id.customer_tv);
        confirmTv=window.findViewById(R.id.confirm_tv);
        messageTv=window.findViewById(R.id.message);

        dialog.show();

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is set after the dialog is shown. For example, a 1080 px wide display gives a
        // 1030 px wide dialog.
        lp.width = display.getWidth()-50;
        dialog.getWindow().setAttributes(lp);
    }

    //确定方法
    public void setConfirmListener(final View.OnClickListener listener){
        this.confirmTv.setOnClickListener(listener);
    }
    //联系客服
    public void setCustomerListener(final View.OnClickListener listener){
        this.customerTv.setOnClickListener(listener);
    }
    //二级标题
    public void setMessage(String remind){
        messageTv.setText(remind);
    }
    //关闭对话框
    public void dismiss(){
        // Closes the inner dialog that the constructor showed, not this outer one.
        dialog.dismiss();
    }

}
