/*
 * Builds a form from a list of JSONObjects, each with a "text" and a nested "property" object that
 * gives "type", "mustInfo" and "maxLength". Every row uses one layout that holds both a value text
 * view and an edit field. A "select" row shows the text view with a select prompt. A "text" row
 * shows the edit field with an input prompt and a length limit. A mustInfo of "true" shows the
 * required marker.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.text.InputFilter;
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

public class MaterialFormAdapter extends BaseAdapter {
    public  List<Object> items;
    public LayoutInflater inflater = null;
    public Context context;

    public MaterialFormAdapter(List<Object> listItemJsonArray, Context context) {
        items = listItemJsonArray;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items.size();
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
        String type = "";
        String mustInfo = "";
        // These defaults apply when a key is missing. maxLength falls back to "15", so a text row
        // without that key accepts at most 15 characters.
        String maxLength="15";
        try {
            // Each element must be a JSONObject, or the cast throws ClassCastException. A missing
            // "property" aborts before any field is read, so every default stays in place.
            JSONObject jsonObject = (JSONObject) items.get(position);
            JSONObject property = jsonObject.getJSONObject("property");
            text = jsonObject.getString("text");
            type = property.getString("type");
            mustInfo = property.getString("mustInfo");
            maxLength = property.getString("maxLength");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_material_list, parent, false);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            holder.valueEdit = (EditText) convertView.findViewById(R.id.value_et);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name_tv);
            holder.mustInfoText = (TextView) convertView.findViewById(R.id.is_must_info_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(text);
        // Each branch sets the visibility of both views, because a recycled row may come from a
        // row of the other type.
        if(type.equals("select")){
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueEdit.setVisibility(View.GONE);
            holder.valueText.setHint("请选择" + text);
        }else if(type.equals("text")){
            holder.valueEdit.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.GONE);
            holder.valueEdit.setHint("请输入" + text);
            // The filter array is replaced on each bind; for example, a maxLength of "20" limits
            // input to 20 characters. A non-numeric value throws NumberFormatException.
            holder.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
        }
        if (mustInfo.equals("true")) {
            holder.mustInfoText.setVisibility(View.VISIBLE);
        } else {
            holder.mustInfoText.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView valueText;
        TextView mustInfoText;
        EditText valueEdit;
    }
}
