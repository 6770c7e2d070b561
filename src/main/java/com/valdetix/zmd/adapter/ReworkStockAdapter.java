/*
 * Lists tag entries, one row per TagInfosBean, each with the tag name and a checkbox. Only the row
 * at choosePosition is checked, so the list shows one chosen entry at most. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.TagConfig;

import java.util.List;

import org.json.JSONArray;

public class ReworkStockAdapter extends BaseAdapter {
    public List<TagConfig.DataBean.TagInfosBean> tagBeans;
    public LayoutInflater inflater = null;
    public Context context;
    /**
     * Index of the row to check. Any value outside the list's range leaves every checkbox
     * unchecked.
     */
    public int choosePosition;
    public JSONArray jsonArray;

    public ReworkStockAdapter(Context context, List<TagConfig.DataBean.TagInfosBean> tagBeans, int choosePosition) {
        this.tagBeans = tagBeans;
        this.choosePosition = choosePosition;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tagBeans.size();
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

            convertView = inflater.inflate(R.layout.item_rework_stock, parent, false);

            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.rework_stock_tv);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.rework_stock_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TagConfig.DataBean.TagInfosBean bean = tagBeans.get(position);
        holder.nameText.setText(bean.getTagName());
        // The checkbox is set both ways on each bind, because a recycled view keeps the checked
        // state of the row it showed before. For example, with choosePosition 2, row 2 is checked,
        // and a view reused from row 2 for row 5 is cleared.
        if(position == choosePosition){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        CheckBox checkBox;

    }
}
