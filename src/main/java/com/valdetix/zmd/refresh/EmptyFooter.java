/*
 * Shows an empty-state title and icon that fill the list area. createView must run before
 * bindView, because bindView writes into the views that createView stores.
 */
package com.valdetix.zmd.refresh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.R;

public class EmptyFooter extends FooterItem {

    private TextView  titleView;
    private ImageView iconView;



    @Override public void bindView(View view) {

        if (TextUtils.isEmpty(text)){
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
        // -1 is the FooterItem default and leaves the layout's own icon in place.
        if(iconRes!=-1){
            iconView.setImageResource(iconRes);
        }

    }

    @Override public View createView(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_with_footer_empty_layout, parent, false);
        // Sizes the view to the parent's measured size; before the parent is measured, both are 0.
        view.setLayoutParams(new ViewGroup.LayoutParams(parent.getMeasuredWidth(),parent.getMeasuredHeight()));
        titleView = view.findViewById(R.id.rv_with_footer_empty_title);
        iconView  = view.findViewById(R.id.rv_with_footer_empty_icon);

        return view;
    }
}
