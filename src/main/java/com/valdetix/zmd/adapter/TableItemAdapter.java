/*
 * Shows one table row per UserConfig with its available and used counts, and a divider that is
 * visible only under the last row. Views are found on every bind instead of being kept in a
 * holder. getItem returns the UserConfig itself, and the position serves as the id.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.userModel.UserConfig;

import java.util.List;

public class TableItemAdapter extends BaseAdapter {
    private List<UserConfig> userConfigs;
    private Context context;

    public TableItemAdapter(Context context, List<UserConfig> userConfigs) {
        this.context = context;
        this.userConfigs = userConfigs;
    }

    @Override
    public int getCount() {
        return userConfigs.size();
    }

    @Override
    public Object getItem(int position) {
        return userConfigs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.table_item, null);
        }
        View divider = convertView.findViewById(R.id.divider);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        TextView tv_upnum = (TextView) convertView.findViewById(R.id.tv_upnum);
        // For a list of 3 items, only position 2 shows the divider. Positions 0 and 1 hide it,
        // which also resets recycled views.
        if (position != userConfigs.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        tv_number.setText(userConfigs.get(position).getAvailableCount());
        tv_upnum.setText(userConfigs.get(position).getUseCount());
        return convertView;
    }
}
