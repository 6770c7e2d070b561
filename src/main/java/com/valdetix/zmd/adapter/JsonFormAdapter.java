/*
 * Builds a form from a JSON array whose objects carry "text", "type" and "mustInfo". Rows with
 * type "select" use a pick layout and get a select prompt on the value text view. All other rows
 * use an edit layout and get an input prompt on the edit field. getItemViewType splits rows the
 * same way, so the list only recycles a row into a position of the same kind. A mustInfo of "true"
 * shows the required marker.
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

public class JsonFormAdapter extends BaseAdapter {
    public JSONArray jsonArray;
    public LayoutInflater inflater = null;
    public Context context;


    public JsonFormAdapter(JSONArray listItemJsonArray, Context context) {
        this.jsonArray = listItemJsonArray;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * There are two view types, matching the two layouts getView inflates: index 0 is a select row
     * and index 1 is any other row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // optJSONObject returns null for a missing or non-object element, which counts as type 1.
        // For example, {"type":"text"} and a bare string both map to 1.
        JSONObject jsonObject = jsonArray.optJSONObject(position);
        return jsonObject != null && "select".equals(jsonObject.optString("type")) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = "";
        String type = null, mustInfo = null;
        try {
            // Fields are read in the order text, type, mustInfo. A missing key logs the exception
            // and leaves that field and all later ones at their initial values.
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            text = jsonObject.getString("text");
            type = jsonObject.getString("type");
            mustInfo = jsonObject.getString("mustInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The layout is chosen only when a new row is inflated. isSelect follows the row's type,
        // and recycled rows share the same view type.
        boolean isSelect = type.equals("select");
        ViewHolder holder = null;
        if (convertView == null) {
            if (type.equals("select")) {
                convertView = inflater.inflate(R.layout.item_material_list, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_material_list_edit, parent, false);
                isSelect = false;
            }
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name_tv);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            holder.valueEdit = (EditText) convertView.findViewById(R.id.value_et);
            holder.mustInfoText = (TextView) convertView.findViewById(R.id.is_must_info_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(text);
        if (isSelect) {
            holder.valueText.setHint("请选择" + text);
        } else {
            holder.valueEdit.setHint("请输入" + text);
        }
        // mustInfo is compared with the string "true"; any other value hides the marker.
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
