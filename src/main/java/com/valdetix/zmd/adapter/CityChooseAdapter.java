/*
 * Lists city names from a JSONArray, reading the "name" of the object at each position into a
 * recycled row. Each row's vertical_line view is shown on every row except the last.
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

public class CityChooseAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	public Context context;
	public JSONArray array;

	public CityChooseAdapter(Context context, JSONArray array) {
		this.array = array;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The array must be non-null, and its length sets the row count.
		return array.length();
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_city, parent,
					false);
			holder = new ViewHolder();
			holder.city_name = (TextView) convertView
					.findViewById(R.id.city_name);
			holder.vertical_line = (View) convertView.findViewById(R.id.vertical_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A missing "name" key or a non-object entry throws JSONException, which is only printed,
		// so that row keeps the text and line state its recycled view already had.
		try {
			JSONObject tempObject = array.getJSONObject(position);
			holder.city_name.setText(tempObject.getString("name"));
			// Example: with 4 cities only position 3 hides the line. The VISIBLE branch matters
			// because a recycled last row would otherwise stay hidden.
			if (position == array.length() - 1) {
				holder.vertical_line.setVisibility(View.GONE);
			} else {
				holder.vertical_line.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return convertView;
	}

	class ViewHolder {
		private TextView city_name;
		private View vertical_line;
	}
}
