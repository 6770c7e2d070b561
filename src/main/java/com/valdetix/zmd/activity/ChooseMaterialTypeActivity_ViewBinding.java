/*
 * Binds five views of a ChooseMaterialTypeActivity layout to fields of that activity and later
 * clears them. The constructor finds each view by id under the source view with
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type.
 * unbind nulls the same five fields and then drops its own target, so it works once per binding.
 * The constructor is marked to run on the UI thread.
 */
package com.valdetix.zmd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.ListViewForScrollView;

public class ChooseMaterialTypeActivity_ViewBinding<T extends ChooseMaterialTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseMaterialTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.findMaterialCount = Utils.findRequiredViewAsType(source, R.id.find_material_count, "field 'findMaterialCount'", TextView.class);
    target.listViewChooseType = Utils.findRequiredViewAsType(source, R.id.list_view_choose_type, "field 'listViewChooseType'", ListViewForScrollView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findMaterialCount = null;
    target.listViewChooseType = null;
    target.scroll = null;
    target.swipeRefreshLayout = null;
    target.mainPage = null;

    this.target = null;
  }
}
