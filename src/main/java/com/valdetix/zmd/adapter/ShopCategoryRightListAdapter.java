/*
 * Supplies one item_category_right row per entry in typeArray, with the row's material_type_tv
 * cached in a ViewHolder tag. getView only inflates or reuses rows and sets no text, so each row
 * shows what its layout defines.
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

/**
 * 商城右侧分类
 */
public class ShopCategoryRightListAdapter extends BaseAdapter {

    public LayoutInflater mInflater = null;
    public JSONArray typeArray;
    public Context context;

    public ShopCategoryRightListAdapter(JSONArray typeArray, Context context) {
        this.typeArray = typeArray;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows typeArray's length at the time of the call, so entries added later
        // appear after the list refreshes.
        return typeArray.length();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category_right, parent, false);
            holder = new ViewHolder();
            holder.material_type_tv = (TextView) convertView.findViewById(R.id.material_type_tv);
            convertView.setTag(holder);

        } else {
            // The cached TextView is fetched but not changed here.
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder {
        TextView material_type_tv;
    }

}
