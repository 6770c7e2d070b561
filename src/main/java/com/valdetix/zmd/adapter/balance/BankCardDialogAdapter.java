/*
 * Lists bank cards for a dialog as rows of a name and an icon, taken from two parallel arrays
 * given at construction, where the entries at the same index form one row. The row count comes
 * from the names array. getView reuses a recycled row through a tag-cached ViewHolder, so each
 * row's child views are looked up only once.
 */
package com.valdetix.zmd.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.R;

import org.json.JSONArray;

/**
 * 使用BaseAdapter 展示银行卡名称和图标
 */
public class BankCardDialogAdapter extends BaseAdapter {

    private int[] images;
    private String[] names;
    public Context context;
    public LayoutInflater inflater = null;
    public JSONArray bankCards;

    public BankCardDialogAdapter(Context context, int[] bank_card_imgs,
                                 String[] bank_card_names) {
        this.images = bank_card_imgs;
        this.names = bank_card_names;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null names array gives an empty list; images must hold at least as many entries as
        // names, or getView throws.
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object or distinct id; only the position identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 先判断是否有缓存
        if (convertView == null) {
            // 找到该layout
            convertView = inflater.inflate(R.layout.item_bank_card_dialog,
                    parent, false);
            // 新建一个viewholder的对象，用于缓存该layout
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.bank_card_name_tv);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.bank_card_iv);
            // 将holder与view进行绑定然后缓存
            convertView.setTag(holder);
        } else {
            // 如果已经缓存就直接拿viewholder显示
            holder = (ViewHolder) convertView.getTag();
        }

        // 将数据添加到每一个ViewHolder中
        holder.nameView.setText(names[position]);
        holder.iconView.setImageResource(images[position]);

        return convertView;
    }

    /**
     * Holds the two child views of one row and is stored as the row's tag, so a recycled row skips
     * the lookups.
     */
    class ViewHolder {
        TextView nameView;
        ImageView iconView;
    }
}
