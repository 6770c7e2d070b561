/*
 * Backs a grid of material types, each cell showing a name, an icon and an update-count badge.
 * Three parallel arrays indexed by position supply the name, the icon and the type id. getCount
 * follows typeNames, so the other two arrays need at least as many entries. For each cell, getView
 * first derives the badge text from the dataBeans entry whose id matches. It then lets
 * updateNumbers entries with the same id override only the badge's visibility.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.model.shopModel.ProductUpdateNumberModel;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找建材界面GridView的adapter
 */

public class FindMaterialAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public String[] typeNames;
    public int[] typeImages;
    public Context context;
    /**
     * Type ids, matched against DataBean ids and against the "id" field of updateNumbers entries.
     */
    public String[] chooseMaterialTypeIds;
    public JSONArray updateNumbers;
    public List<ProductUpdateNumberModel.DataBean> dataBeans;

    public FindMaterialAdapter(String[] typeNames, int[] typeImages, String[] chooseMaterialTypeIds,
                               JSONArray updateNumbers, List<ProductUpdateNumberModel.DataBean> dataBeans, Context context) {
        this.typeNames = typeNames;
        this.typeImages = typeImages;
        this.context = context;
        this.chooseMaterialTypeIds = chooseMaterialTypeIds;
        this.dataBeans = dataBeans;
        this.updateNumbers = updateNumbers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return typeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_material_grid, parent, false);
            holder = new MaterialHolder();
            holder.materialText = convertView.findViewById(R.id.material_tv);
            holder.updateCountText = convertView.findViewById(R.id.product_update_count_tv);
            holder.materialImage = (ImageView) convertView.findViewById(R.id.material_iv);
            convertView.setTag(holder);
        } else {
            holder = (MaterialHolder) convertView.getTag();
        }
        holder.materialText.setText(typeNames[position]);
        holder.materialImage.setImageResource(typeImages[position]);
        // The badge is cleared and hidden first, so a recycled cell shows no count when this type
        // has no match.
        holder.updateCountText.setText("");
        holder.updateCountText.setVisibility(View.GONE);
        //更新产品数量
        if (CollectionUtils.isNotEmpty(dataBeans)) {
            for (int i = 0; i < dataBeans.size(); i++) {
                // Only the first DataBean with a matching id is used, because the break ends the
                // search there.
                if (chooseMaterialTypeIds[position].equals(dataBeans.get(i).getId())) {
                    String updateCount = dataBeans.get(i).getNumber();
                    if (!CommonUtils.isEmptyOrNull(updateCount)) {
                        // Only counts above zero show the badge. For example, "5" shows "5", "120"
                        // shows "99+", and "0" leaves the badge hidden.
                        if (Integer.parseInt(updateCount) > 0) {
                            if (Integer.parseInt(updateCount) > 99)
                                holder.updateCountText.setText("99+");
                            else
                                holder.updateCountText.setText(updateCount);
                            holder.updateCountText.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
        }
        // Runs after the count pass, so an isShow flag has the last word on visibility. true shows
        // the badge even if no count text was set, and false hides it despite a count. No break
        // follows a match, so the last matching entry wins.
        if (updateNumbers != null && updateNumbers.length() > 0) {
            for (int i = 0; i < updateNumbers.length(); i++) {
                try {
                    JSONObject object = updateNumbers.getJSONObject(i);
                    if (object.getString("id").equals(chooseMaterialTypeIds[position])) {
                        if (object.getBoolean("isShow")) {
                            holder.updateCountText.setVisibility(View.VISIBLE);
                        } else {
                            holder.updateCountText.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed entry is logged and skipped, and the remaining entries are still
                    // checked.
                    e.printStackTrace();
                }
            }
        }
        return convertView;
    }

    class MaterialHolder {
        TextView materialText;
        TextView updateCountText;
        ImageView materialImage;
    }
}
