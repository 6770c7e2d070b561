/*
 * Binds a list of trade records to RecyclerView rows showing trade type, status, balance after the
 * trade, time and a signed amount. The sign comes from the record's type code. Click and action
 * callbacks set through the setters are passed to each holder as it is created.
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
import com.valdetix.zmd.model.balance.TradListModel;
import com.valdetix.zmd.viewholder.balance.PayListViewHolder;

import java.util.List;

/**
 * 交易记录列表适配器
 */

public class PayListAdapter extends RecyclerView.Adapter<PayListViewHolder> {
    private Context context;
    /**
     * The caller's list itself is kept, not a copy; getItemCount reads its current size.
     */
    private List<TradListModel.DataBean> beans;
    private ItemClickCallback clickListener;
    private ItemSelectCallback actionListener;

    public PayListAdapter(Context context, List<TradListModel.DataBean> dataBeans) {
        this.context = context;
        this.beans = dataBeans;
    }

    @Override
    public void onBindViewHolder(PayListViewHolder holder, int position) {

        TradListModel.DataBean dataBean = beans.get(position);
        holder.typeText.setText(dataBean.getTradType());
        holder.statusText.setText(dataBean.getTradStatus());
        holder.balanceText.setText("余额: " + dataBean.getTradCurrentBalance());
        holder.timeText.setText(dataBean.getCreated());
        // 类型 1、4 为收入，2、3 为支出
        String tradType = dataBean.getType();
        // For example, type "4" with amount 50 shows "+50", and type "2" or "3" shows "-50"; any
        // other code leaves the amount text untouched by this method, and a null type throws here.
        if (tradType.equals("1") || tradType.equals("4")) {
            holder.moneyText.setText("+" + dataBean.getTradAmount());
        }else if (tradType.equals("3")) {
            holder.moneyText.setText("-" + dataBean.getTradAmount());
        }else if (tradType.equals("2")) {
            holder.moneyText.setText("-" + dataBean.getTradAmount());
        }

    }

    @Override
    public PayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_type, parent, false);
        // The callbacks are read when a holder is created, so set them before rows are built.
        PayListViewHolder viewHolder = new PayListViewHolder(view, clickListener, actionListener);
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
        return beans.size();
    }
}
