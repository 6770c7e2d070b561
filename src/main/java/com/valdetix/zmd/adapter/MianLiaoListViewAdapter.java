/*
 * Renders form rows from a JSON array, picking one of two layouts per row: "select" rows use
 * item_material_list with a tap-to-choose text view, and every other type uses
 * item_material_list_edit with an edit box. Each ViewHolder records which layout it was built
 * with, and getView only reuses a recycled view whose recorded layout matches the current row;
 * otherwise it inflates the other layout. The keys "text", "type" and "mustInfo" are read directly
 * from each item.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MianLiaoListViewAdapter extends BaseAdapter {

    public LayoutInflater mInflater = null;
    public JSONArray listItemJsonArray;
    public Context context;

    public MianLiaoListViewAdapter(JSONArray listItemJsonArray, Context context) {
        this.listItemJsonArray = listItemJsonArray;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItemJsonArray.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = "";
        boolean type_boolean = true;
        String type = null;
        String mustInfo = null;

//        如果type==select    点击编辑框出现列表
//        如果type!=select    就出现编辑框

        try {
            JSONObject itemObj = listItemJsonArray.getJSONObject(position);
            text = itemObj.getString("text");
            type = itemObj.getString("type");
            mustInfo = itemObj.getString("mustInfo");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the exact string "select" gives true; for example, "text" or "date" gives false,
        // and those rows get the edit layout.
        type_boolean = type.equals("select");
        ViewHolder holder = null;
        // The cast assumes every recycled view came from this adapter and carries a ViewHolder
        // tag.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type_boolean != type_boolean) {
            // The layout is chosen only when a row is inflated. A recycled convertView is reused
            // only when it was built for the same row type.
            if (type.equals("select")) {
                type_boolean = true;
                convertView = mInflater.inflate(R.layout.item_material_list, parent, false);
            } else {
                type_boolean = false;
                convertView = mInflater.inflate(R.layout.item_material_list_edit, parent, false);
            }
            holder = new ViewHolder();
            holder.type_boolean = type_boolean;
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.value_tv = (TextView) convertView.findViewById(R.id.value_tv);
            // Both views are looked up in either layout, but binding reads value_tv only for
            // select rows and value_et only for the rest.
            holder.value_et = (EditText) convertView.findViewById(R.id.value_et);
            holder.is_must_info_tv = (TextView) convertView.findViewById(R.id.is_must_info_tv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name_tv.setText(text);
        // type_boolean here always equals the holder's flag, because a mismatched view was
        // replaced above.
        if (type_boolean) {
            holder.value_tv.setHint("请选择" + text);
        } else {
            holder.value_et.setHint("请输入" + text);
        }

        // Only the exact text "true" shows the required marker.
        if (mustInfo.equals("true")) {
            holder.is_must_info_tv.setVisibility(View.VISIBLE);
        } else {
            holder.is_must_info_tv.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView is_must_info_tv, name_tv, value_tv;
        EditText value_et;
        boolean type_boolean;

    }

}
