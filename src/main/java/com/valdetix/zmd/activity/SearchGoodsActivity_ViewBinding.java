/*
 * Binder that connects SearchGoodsActivity's annotated view fields to the inflated layout and
 * clears them on unbind. The constructor finds each id under the source view, requires it to exist
 * with the expected type, and assigns it straight into the activity's package-visible fields.
 * unbind sets every one of those fields to null and may run only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // Without an explicit source, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error that is raised when the view is missing or
    // has another type.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'searchInputEt'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchTitleLl = Utils.findRequiredViewAsType(source, R.id.search_title_ll, "field 'searchTitleLl'", LinearLayout.class);
    target.flowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'flowLayoutHot'", FlowTagLayout.class);
    target.hotSearchLl = Utils.findRequiredViewAsType(source, R.id.hot_search_ll, "field 'hotSearchLl'", LinearLayout.class);
    target.flowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flow_layout_history, "field 'flowLayoutHistory'", FlowTagLayout.class);
    target.historySearchLl = Utils.findRequiredViewAsType(source, R.id.history_search_ll, "field 'historySearchLl'", LinearLayout.class);
    target.contentSearchGoods = Utils.findRequiredViewAsType(source, R.id.content_search_goods, "field 'contentSearchGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A second call fails because the target reference was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first ensures that later calls hit the check above.
    this.target = null;

    target.backLl = null;
    target.searchInputEt = null;
    target.tvSearch = null;
    target.searchTitleLl = null;
    target.flowLayoutHot = null;
    target.hotSearchLl = null;
    target.flowLayoutHistory = null;
    target.historySearchLl = null;
    target.contentSearchGoods = null;
  }
}
