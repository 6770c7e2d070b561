/*
 * Binds a JSON array of bank cards to RecyclerView rows, each showing the card type, the last four
 * characters of the number and a bank icon. The icon is found by matching the type against a table
 * of bank names whose indexes line up with a shorter table of icons. Click and action callbacks
 * are stored by their setters and handed to each view holder when it is created.
 */
package com.valdetix.zmd.adapter.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.viewholder.balance.bankCardListViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡列表适配器
 */

public class BankCardListAdapter extends RecyclerView.Adapter<bankCardListViewHolder> {
    private Context context;

    private JSONArray bankCards;
    private ItemClickCallback clickListener;
    private ItemSelectCallback actionListener;

    /**
     * Index i here pairs with bankIcons[i]; the last name has no icon entry, so this table is one
     * longer than the icon table.
     */
    private String[] bankNames = new String[]{
            "中国工商银行",
            "中国银行",
            "招商银行",
            "中国农业银行",
            "中国建设银行 ",
            "中国民生银行",
            "中信银行",
            "成都银行",
            "交通银行 ",
            "其他",};

    private int[] bankIcons = new int[]{
            R.mipmap.icon_gonshang,
            R.mipmap.icon_zhongguo,
            R.mipmap.icon_zhaoshang,
            R.mipmap.icon_nongye,
            R.mipmap.icon_jianshe,
            R.mipmap.icon_minsheng,
            R.mipmap.icon_zhongxin,
            R.mipmap.icon_chengdu,
            R.mipmap.icon_jiaotong,
    };

    public BankCardListAdapter(Context context, JSONArray bankCardInfo) {
        this.context = context;
        this.bankCards = bankCardInfo;
    }

    @Override
    public void onBindViewHolder(bankCardListViewHolder holder, int position) {
        try {
            JSONObject cardInfo = bankCards.getJSONObject(position);
            String type = cardInfo.getString("bankCardType");
            holder.nameText.setText(type);

            // 只显示卡号后四位
            String number = cardInfo.getString("bankCardNumber");
            // For example, "6222020200001234" has length 16, so substring(12, 16) shows "1234"; a
            // number of four or fewer characters is shown whole.
            int numLength = number.length();
            if (numLength > 4) {
                holder.accountText.setText(number.substring(numLength - 4, numLength));
            } else {
                holder.accountText.setText(number);
            }

            // Cleared first so a reused holder does not keep the previous card's icon when this
            // type matches no icon.
            holder.bankIcon.setImageDrawable(null);
            for (int i = 0; i < bankNames.length; i++) {
                if (bankNames[i].equals(type)) {
                    // "其他" has no icon of its own
                    if (i < bankIcons.length) {
                        holder.bankIcon.setImageResource(bankIcons[i]);
                    }
                    return;
                }
            }

        } catch (JSONException e) {
            // A missing or wrongly typed field stops binding at that point, leaving the row's
            // later views as they were.
            e.printStackTrace();
        }

    }

    @Override
    public bankCardListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card_list, parent, false);
        // Holders built before a setter call keep the callback references they were given here.
        bankCardListViewHolder viewHolder = new bankCardListViewHolder(view, clickListener, actionListener);
        return viewHolder;
    }

    public void setOnItemClickListener(ItemClickCallback itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnItemActionListener(ItemSelectCallback longClickListener) {
        this.actionListener = longClickListener;
    }


    @Override
    public int getItemCount() {
        return bankCards.length();
    }
}
