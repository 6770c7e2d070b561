/*
 * Looks up the views of a SettingActivity screen by resource id and stores them in the activity's
 * fields, then sets the same fields back to null when unbind is called. All lookups happen in the
 * constructor, so the activity's layout must already be set. unbind may run only once per
 * instance.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the search starts at the window's decor view, which holds the whole
    // content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // under source or the view is not of the given class. A layout change therefore fails here and
    // not later.
    target.aboutMdLl = Utils.findRequiredViewAsType(source, R.id.about_md_ll, "field 'aboutMdLl'", LinearLayout.class);
    target.checkVersionLl = Utils.findRequiredViewAsType(source, R.id.check_version_ll, "field 'checkVersionLl'", LinearLayout.class);
    target.exitLl = Utils.findRequiredViewAsType(source, R.id.exit_ll, "field 'exitLl'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.myInfoLl = Utils.findRequiredViewAsType(source, R.id.my_info_ll, "field 'myInfoLl'", LinearLayout.class);
    target.languageTv = Utils.findRequiredViewAsType(source, R.id.language_tv, "field 'languageTv'", TextView.class);
    target.chooseLanguageLl = Utils.findRequiredViewAsType(source, R.id.choose_language_ll, "field 'chooseLanguageLl'", LinearLayout.class);
    target.userAgreeLl = Utils.findRequiredViewAsType(source, R.id.user_agree_ll, "field 'userAgreeLl'", LinearLayout.class);
    target.userSecertLl = Utils.findRequiredViewAsType(source, R.id.user_secert_ll, "field 'userSecertLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutMdLl = null;
    target.checkVersionLl = null;
    target.exitLl = null;
    target.versionTv = null;
    target.myInfoLl = null;
    target.languageTv = null;
    target.chooseLanguageLl = null;
    target.userAgreeLl = null;
    target.userSecertLl = null;
  }
}
