/*
 * Base for a footer whose view is created once, then filled with text and icon.
 */
package com.valdetix.zmd.refresh;

import android.view.View;
import android.view.ViewGroup;

public  abstract class FooterItem {
   CharSequence text;
    int             iconRes   = -1;


    abstract View createView(ViewGroup parent);

    abstract void bindView(View view);
}
