/*
 * Inflates one category row for each element of the given JSON array and recycles rows through a
 * ViewHolder stored in the view's tag. The count comes from the array's length, and the type text
 * view is looked up only once for each inflated row.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;

import org.json.JSONArray;

public class CategoryRightAdapter extends BaseAdapter {
    public JSONArray array;
    public LayoutInflater inflater = null;
    public Context context;


    public CategoryRightAdapter(JSONArray typeArray, Context context) {
        this.array = typeArray;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return array.length();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_right, parent, false);
            holder = new ViewHolder();
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.material_type_tv);
            // Storing the holder as the tag lets later binds of this recycled view skip the
            // findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder {
        TextView typeText;
    }
}
