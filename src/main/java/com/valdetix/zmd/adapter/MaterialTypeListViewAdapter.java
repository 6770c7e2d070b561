/*
 * Builds one form row per JSON item, showing the item's "text" as a label, a tap-to-choose text
 * view or an edit box depending on the nested property "type", and a required marker when property
 * "mustInfo" is "true". getView first reads the item and its "property" object, then reuses or
 * inflates an item_material_list row whose four views are cached in a ViewHolder tag, and finally
 * sets the label, visibility, hint and length limit.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetix.zmd.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialTypeListViewAdapter extends BaseAdapter {

    public LayoutInflater mInflater = null;
    /**
     * Elements must be JSONObjects, because getView casts each one before reading it.
     */
    public List<Object> listItemJsonArray;
    public Context context;

    public MaterialTypeListViewAdapter(List<Object> listItemJsonArray, Context context) {
        this.listItemJsonArray = listItemJsonArray;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItemJsonArray.size();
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
        // These are the defaults when a key is missing. A JSONException stops reading at the
        // failing key, so values read before it are kept and the rest keep these defaults; for
        // example, an item without "maxLength" keeps the limit of 15.
        String text = "";
        String type = "";
        String mustInfo = "";
        String maxLength = "15";

//        如果type：select    点击编辑框出现列表
//        如果type：text    就出现编辑框

        try {
            JSONObject itemObj = (JSONObject) listItemJsonArray.get(position);
            JSONObject property = itemObj.getJSONObject("property");
            text = itemObj.getString("text");
            type = property.getString("type");
            mustInfo = property.getString("mustInfo");
            maxLength = property.getString("maxLength");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it, which leaves adding it to the list.
            convertView = mInflater.inflate(R.layout.item_material_list, parent, false);
            holder.value_tv = (TextView) convertView.findViewById(R.id.value_tv);
            holder.value_et = (EditText) convertView.findViewById(R.id.value_et);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.is_must_info_tv = (TextView) convertView.findViewById(R.id.is_must_info_tv);
            convertView.setTag(holder);

        } else {
            // The tag was set when this view was inflated, so the cached views belong to this row
            // layout.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name_tv.setText(text);
        // Only the exact strings "select" and "text" switch which input view is visible.
        if (type.equals("select")) {
            holder.value_tv.setVisibility(View.VISIBLE);
            holder.value_et.setVisibility(View.GONE);
            holder.value_tv.setHint("请选择" + text);
        } else if (type.equals("text")) {
            holder.value_et.setVisibility(View.VISIBLE);
            holder.value_tv.setVisibility(View.GONE);
            holder.value_et.setHint("请输入" + text);
            // 最大输入限制
            Log.e("material","maxLength="+maxLength);
            // maxLength must be decimal integer text, since Integer.parseInt throws
            // NumberFormatException, which the JSONException catch does not handle; for example,
            // "20" caps typing at 20 characters. The filters are replaced on each bind, so a
            // recycled row does not keep another row's limit.
            holder.value_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
        }
        // The check is a string comparison, so only the exact text "true" shows the marker.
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

    }

}
