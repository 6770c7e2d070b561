package com.valdetix.zmd.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valdetix.zmd.R;

/**
 * 找版确认: 找版次数足够时, 确认后才进入下一步 (onConfirm)
 */
public class OrderConfirmDialog extends DialogFragment {
    private Runnable onConfirm;

    public static void show(Context context, FragmentManager fragmentManager, Runnable onConfirm) {
        OrderConfirmDialog dialog = new OrderConfirmDialog();
        dialog.onConfirm = onConfirm;
        dialog.show(fragmentManager, "OrderConfirmDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_layout, container, false);
        ((TextView) view.findViewById(R.id.message)).setText("本次找版将使用1次找版次数,是否继续?");
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirm != null) onConfirm.run();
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
