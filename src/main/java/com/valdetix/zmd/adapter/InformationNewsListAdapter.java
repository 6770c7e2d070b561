/*
 * Binds information items to rows of item_information_news_list, showing title, visit count, the
 * release time and a thumbnail loaded through GlideUtil with the adapter's context. It reuses the
 * same holder type as the other information list but sets no new marker, VIP label or divider.
 * Callbacks reach a holder only if they were set before that holder was created.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.viewholder.InfromationListViewHolder;

import java.util.List;

public class InformationNewsListAdapter extends RecyclerView.Adapter<InfromationListViewHolder> {


    private Context context;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemActionListener;
    private List<InformationModel.DataBean> dataBeans;


    public InformationNewsListAdapter(Context context, List<InformationModel.DataBean> dataBeens) {
        this.context = context;
        this.dataBeans = dataBeens;
    }


    @Override
    public void onBindViewHolder(final InfromationListViewHolder holder, int position) {
        final InformationModel.DataBean bean = dataBeans.get(position);

        // The release time is shown unchanged, with its time part included.
        holder.timeTv.setText(bean.getReleaseTime());
        holder.titleTv.setText(bean.getTitle());
        // The picture URL is loaded as is, without any resize suffix.
        GlideUtil.withContext(context).load(bean.getLittlePic()).into(holder.itemIv);
        holder.browseTv.setText(bean.getVisitCount());
    }


    @Override
    public InfromationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_news_list, parent, false);
        return new InfromationListViewHolder(view, itemClickListener, itemActionListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemActionListener(ItemSelectCallback itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this throws.
        return dataBeans.size();
    }
}
