/*
 * Binds ImgActivity's img and backLl views by id, searching the window's decor view unless another
 * root is given, and sets both back to null on unbind.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.valdetix.zmd.R;

public class ImgActivity_ViewBinding implements Unbinder {
    private ImgActivity target;

    @UiThread
    public ImgActivity_ViewBinding(ImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgActivity_ViewBinding(ImgActivity target, View source) {
        this.target = target;

        // A missing id or the wrong view type fails here, at bind time.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgActivity target = this.target;
        // Calling unbind twice throws, since target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.backLl = null;
    }
}
