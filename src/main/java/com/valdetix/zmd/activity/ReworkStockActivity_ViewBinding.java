/*
 * Binds and clears the six views of `ReworkStockActivity`. The constructor looks each id up in the
 * source view, checks its type and assigns it to the matching activity field; `unbind` nulls every
 * one of those fields and may be called once only.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class ReworkStockActivity_ViewBinding implements Unbinder {
    private ReworkStockActivity target;

    @UiThread
    public ReworkStockActivity_ViewBinding(ReworkStockActivity target) {
        // Without a given source, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReworkStockActivity_ViewBinding(ReworkStockActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class, naming
        // the field in the message.
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", EditText.class);
        target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReworkStockActivity target = this.target;
        // Guards against a second unbind after `target` has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated call fails at the guard above.
        this.target = null;

        target.commitTv = null;
        target.remarkTv = null;
        target.customerServiceTelephoneNumbersTv = null;
        target.mainPage = null;
        target.listView = null;
        target.scroll = null;
    }
}
