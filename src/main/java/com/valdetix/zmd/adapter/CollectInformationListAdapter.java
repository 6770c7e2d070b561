/*
 * Adapter that shows InformationModel.DataBean entries in item_information_list rows, binding each
 * row by position to a time, title, thumbnail, visit count and vip tag. Click and long-click
 * callbacks are held here and handed to each InfromationListViewHolder when it is created.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.InfromationListViewHolder;

import java.util.List;

/**
 * @describe 收藏资讯列表适配器
 */
public class CollectInformationListAdapter extends RecyclerView.Adapter<InfromationListViewHolder> {

    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;
    private Context context;
    private List<InformationModel.DataBean> dataBeans;

    public CollectInformationListAdapter(Context context, List<InformationModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(final InfromationListViewHolder holder, int position) {
        InformationModel.DataBean dataBean = dataBeans.get(position);
        holder.timeTv.setText(dataBean.getReleaseTime());
        holder.titleTv.setText(dataBean.getTitle());
        // Builds the thumbnail url by appending ServerUrls.ossImageResizeSuffix and "450" to the
        // bean's little-picture url.
        ImageLoader.getInstance().displayImage(dataBean.getLittlePic()+ServerUrls.ossImageResizeSuffix+"450",holder.itemIv);
        holder.browseTv.setText(dataBean.getVisitCount());
        // The vip tag is hidden only when isVip equals "1"; any other value, including null, shows
        // it.
        holder.vipTv.setVisibility("1".equals(dataBean.getIsVip())?View.GONE:View.VISIBLE);

        // Hides the divider on the last row only: with 5 items, position 4 gets INVISIBLE, which
        // still keeps the divider's space.
        holder.lineView.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public InfromationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_information_list, parent, false);
        // Listeners are passed in when the holder is created, so an existing holder keeps the
        // listener that was set at that time.
        return new InfromationListViewHolder(view, itemClickListener, itemLongClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemSelectCallback listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
