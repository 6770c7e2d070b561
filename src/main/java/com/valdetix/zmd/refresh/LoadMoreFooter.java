/*
 * Base for a load-more footer: subclasses build the view, then redraw it for an integer state
 * using the optional texts.
 */
package com.valdetix.zmd.refresh;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreFooter {
    public            CharSequence     loadingText;
    public            CharSequence     endText;
    public            CharSequence     pullText;

    public abstract void updateState(View view, int state);

    public abstract View createView(ViewGroup parent);
}
