/*
 * Binds ChooseCityActivity's three layout views to its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, so the layout has to be set
 * first. A missing id or a view of the wrong type makes findRequiredViewAsType fail.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
        this.target = target;

        target.flowLayoutCity = Utils.findRequiredViewAsType(source, R.id.flow_layout_city, "field 'flowLayoutCity'", FlowTagLayout.class);
        target.hotCityLl = Utils.findRequiredViewAsType(source, R.id.hot_city_ll, "field 'hotCityLl'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same three fields that the constructor set.
        target.flowLayoutCity = null;
        target.hotCityLl = null;
        target.listView = null;
    }
}
