/*
 * Looks up five views in the fragment's layout by id and assigns them to its fields: the scroll
 * view, main page, choose-type list, material count text and swipe-refresh layout. Each lookup
 * throws if the view is missing or has another type. unbind clears every field and then the
 * target.
 */
package com.valdetix.zmd.fragment;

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

public class ChooseTypeFragment_ViewBinding<T extends ChooseTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
    target.listViewChooseType = Utils.findRequiredViewAsType(source, R.id.list_view_choose_type, "field 'listViewChooseType'", ListViewForScrollView.class);
    // The description string names the field in the error raised when this lookup fails.
    target.findMaterialCount = Utils.findRequiredViewAsType(source, R.id.find_material_count, "field 'findMaterialCount'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scroll = null;
    target.mainPage = null;
    target.listViewChooseType = null;
    target.findMaterialCount = null;
    target.swipeRefreshLayout = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
