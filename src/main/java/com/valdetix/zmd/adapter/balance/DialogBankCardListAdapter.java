/*
 * Shows a list of bank cards in a dialog, one row per card with its name and icon, from two
 * parallel arrays given to the constructor. The name array sets the row count, and each row reads
 * the icon at the same index. Rows reuse recycled views through a tagged ViewHolder.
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

public class DialogBankCardListAdapter extends BaseAdapter {


    private int[] bank_card_imgs;
    private String[] bank_card_names;
    public JSONArray array;

    public Context context;

    public DialogBankCardListAdapter(Context context, int[] bank_card_imgs, String[] bank_card_names) {
        this.bank_card_imgs = bank_card_imgs;
        this.bank_card_names = bank_card_names;
        this.context = context;
        // The field initializer for mInflater runs before this constructor body, whatever its
        // place in the source, so this assignment is not reset to null.
        this.mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater mInflater = null;

    @Override
    public int getCount() {
        // A null name array yields an empty list; the icon array must hold at least as many
        // entries as there are names, or getView goes past its end.
        return bank_card_names == null ? 0 : bank_card_names.length;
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
            convertView = mInflater.inflate(R.layout.item_bank_card_dialog, parent, false);
            holder = new ViewHolder();
            holder.bank_card_name_tv = (TextView) convertView.findViewById(R.id.bank_card_name_tv);
            holder.bank_card_iv = (ImageView) convertView.findViewById(R.id.bank_card_iv);
            convertView.setTag(holder);
        } else {
            // The holder was attached with setTag when the view was first inflated, so a recycled
            // view is refilled without any findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bank_card_name_tv.setText(bank_card_names[position]);
        holder.bank_card_iv.setImageResource(bank_card_imgs[position]);
        return convertView;

    }

    class ViewHolder {
        TextView bank_card_name_tv;
        ImageView bank_card_iv;
    }


}
