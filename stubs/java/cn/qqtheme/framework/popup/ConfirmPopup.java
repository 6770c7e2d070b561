// Stands in for AndroidPicker (cn.qqtheme.framework:WheelPicker, not on Maven Central): ConfirmPopup,
// a cancel/submit bar above the centre view its subclass makes.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the popup content as a cancel/submit bar above the subclass's centre view. Submit
 * dismisses the dialog and then calls onSubmit, while cancel only dismisses.
 */
public abstract class ConfirmPopup<V extends View> extends BasicPopup<View> {
    protected CharSequence cancelText = "取消";
    protected CharSequence submitText = "确定";
    protected int cancelTextColor = 0xFF000000;
    protected int submitTextColor = 0xFF000000;

    public ConfirmPopup(Activity activity) {
        super(activity);
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    protected abstract V makeCenterView();

    protected void onSubmit() {
    }

    @Override
    protected final View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout top = new LinearLayout(activity);
        TextView cancel = button(cancelText, cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(submitText, submitTextColor);
        submit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        top.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(top);
        root.addView(makeCenterView());
        return root;
    }

    private TextView button(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
