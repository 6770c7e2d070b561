package com.valdetix.zmd.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CustomerPageActivity;

/**
 * 资讯VIP开通提示: 非VIP用户打开VIP内容时弹出, 联系客服开通
 */
public class InfoVipPurchaseDialog extends DialogFragment {

    public static void show(Context context, FragmentManager fragmentManager) {
        new InfoVipPurchaseDialog().show(fragmentManager, "InfoVipPurchaseDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip_error, container, false);
        ((TextView) view.findViewById(R.id.message)).setText("开通资讯VIP后即可阅读全部VIP资讯,请联系客服开通");
        //联系客服
        view.findViewById(R.id.customer_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                startActivity(new Intent(getContext(), CustomerPageActivity.class));
            }
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
