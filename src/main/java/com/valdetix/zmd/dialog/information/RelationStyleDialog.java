/*
 * Shows a bottom sheet listing the styles tied to an information item, given as a JSON array. A
 * tap opens that style's detail screen. The constructor inflates the layout and anchors the window
 * to the bottom. It passes the array and informationId to the adapter and wires row clicks and the
 * close area. The array is kept so the click handler can read the tapped entry's id.
 */
package com.valdetix.zmd.dialog.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.StyleDetailPageActivity;
import com.valdetix.zmd.adapter.information.InformationStyleAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class RelationStyleDialog extends Dialog {

    Context context;
    private ListView listView;
    private InformationStyleAdapter adapter;
    private LinearLayout closeLayout;
    /**
     * The array is read by position in the click handler, so the list rows must follow the array
     * order.
     */
    private JSONArray styleArray;
    private int informationId;

    public RelationStyleDialog(Context context, int theme, JSONArray styleArray,int informationId) {
        super(context, theme);
        this.context=context;
        this.styleArray=styleArray;
        this.informationId=informationId;

        setContentView(R.layout.dialog_relation_style_information);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Only the height is set here. The width stays whatever the theme and layout give the
        // window.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

        // A tap outside the sheet also closes it.
        setCanceledOnTouchOutside(true);
        listView=findViewById(R.id.list_view);
        closeLayout=findViewById(R.id.close_ll);

        adapter=new InformationStyleAdapter(context,styleArray,informationId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the id is read. If the lookup fails, the sheet
                // still closes but no screen opens.
                dismiss();
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, StyleDetailPageActivity.class);
                    // The id is read with getInt("id"). A missing or non-numeric field, or an
                    // index past the array, throws JSONException. The catch only logs it.
                    intent.putExtra("styleId", "" + styleArray.getJSONObject(position).getInt("id"));
                    context.startActivity(intent);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
