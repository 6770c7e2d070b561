/*
 * Wraps a second themed Dialog whose window holds the guide-search layout; dismiss() on this
 * object closes that inner dialog rather than itself.
 */
package com.valdetix.zmd.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valdetix.zmd.R;

public class TestDialog extends Dialog {
    Context context;
Dialog ad;
    public TestDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        ad = new Dialog(context, theme);
        ad.getWindow().setContentView(R.layout.dialog_guide_search);
    }

    @Override
    public void dismiss() {
        ad.dismiss();
    }
}
