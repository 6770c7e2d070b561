/*
 * Binds a JSONArray of city objects to list rows, showing each object's name field and hiding the
 * divider after the last city. getView reuses rows through a holder stored as the view's tag, so
 * the findViewById lookups run once per inflated row.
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
import org.json.JSONException;
import org.json.JSONObject;

public class CityAdapter extends BaseAdapter {
    /**
     * Each element must be a JSONObject with a string name field; getCount reads this array
     * directly, so it must be set before the list draws.
     */
    public JSONArray cities;
    public Context context;
    public LayoutInflater inflater = null;

    public CityAdapter(Context context, JSONArray cities) {
        this.cities = cities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.length();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        CityHolder holder = null;
        if (view == null){
            view =  inflater.inflate(R.layout.item_city, viewGroup, false);
            holder = new CityHolder();
            holder.nameView = (TextView) view.findViewById(R.id.city_name);
            holder.dividerView = view.findViewById(R.id.vertical_line);
            view.setTag(holder);
        }else {
            holder = (CityHolder) view.getTag();
        }
        try {
            JSONObject city = cities.getJSONObject(position);
            String nameStr = city.getString("name");
            holder.nameView.setText(nameStr);
            // Visibility is set in both branches because a recycled view may come from the last
            // row with its divider gone; for three cities only index 2 hides it.
            if (position == cities.length() - 1){
                holder.dividerView.setVisibility(View.GONE);
            }else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    class CityHolder{
        TextView nameView;
        View dividerView;
    }
}
