/*
 * Shows a top-anchored panel of selectable style tag chips placed just below a given vertical
 * position. The constructor positions the window using the caller's offset plus the status bar
 * height. It wires the close area, then calls initTags, which builds a fresh adapter and fills it
 * with tagCodes and their selection states. tagLayout, adapter and the two lists are public, so
 * callers can read selections after the user closes the panel.
 */
package com.valdetix.zmd.dialog.information;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.GrayBigTagAdapter;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

import java.lang.reflect.Field;
import java.util.List;

public class StyleTagDialog extends Dialog{

    private LinearLayout closeLayout;
    public FlowTagLayout tagLayout;
    public GrayBigTagAdapter<String> adapter;
    Context context;
    public List<String> tagCodes;
    /**
     * This holds the states passed in by the caller, kept with the tags they belong to.
     */
    public List<Boolean> selectedStates;

    public StyleTagDialog(Context context, int theme, int VLocation, List<String> tagCodes, List<Boolean> tagSelectedStates) {
        super(context, theme);
        this.context=context;
        this.tagCodes=tagCodes;
        this.selectedStates=tagSelectedStates;

        setContentView(R.layout.dialog_choose_style_collect_tag);
        Window window = this.getWindow();
        // With Gravity.TOP, lp.y is an offset from the top edge of the screen.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        int statusBarHeight=getStatusBarHeight(context);
        // The status bar height is added to the caller's offset. For example, VLocation 300 with a
        // 72 px status bar puts the panel at y 372.
        lp.y=VLocation+statusBarHeight;
        // The panel spans the full screen width and wraps its content in height.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;//透明度
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tagLayout=findViewById(R.id.flow_layout);
        closeLayout=findViewById(R.id.close_ll);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //  处理布局
        initTags();


    }

    // 获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension through reflection. It first
        // gets the resource id from the R$dimen class field, then converts that id to pixels.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;

        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }



    /**
     * Each call creates a new adapter and sets it on the layout, replacing any previous adapter.
     * The tag list and the selection-state list are passed together, so they are expected to be
     * the same length and in the same order.
     */
    public void initTags() {
        adapter = new GrayBigTagAdapter<>(context);
        tagLayout.setTagCheckedMode(2);
        tagLayout.setAdapter(adapter);
        adapter.addItems(tagCodes, selectedStates);
    }
}
