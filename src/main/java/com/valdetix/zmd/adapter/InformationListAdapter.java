/*
 * Fills information rows from the list given to the constructor: release time, title, a thumbnail,
 * visit count, a new-content marker, a VIP label and a divider. onCreateViewHolder inflates
 * item_information_list and passes each holder the callbacks stored at that moment, so the setters
 * must be called before holders are created.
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

public class InformationListAdapter extends RecyclerView.Adapter<InfromationListViewHolder> {


    private Context context;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemActionListener;
    private List<InformationModel.DataBean> dataBeans;


    public InformationListAdapter(Context context, List<InformationModel.DataBean> dataBeens) {
        this.context = context;
        this.dataBeans = dataBeens;
    }


    @Override
    public void onBindViewHolder(final InfromationListViewHolder holder, int position) {
        final InformationModel.DataBean bean = dataBeans.get(position);

        // For a timestamp at midnight, removing the literal time text leaves only the date part
        // and its trailing space; any other time is shown in full.
        holder.timeTv.setText(bean.getReleaseTime().replace("00:00:00", ""));
        holder.titleTv.setText(bean.getTitle());
        // The picture URL has ServerUrls.ossImageResizeSuffix and then 450 appended before it is
        // loaded.
        ImageLoader.getInstance().displayImage(bean.getLittlePic() + ServerUrls.ossImageResizeSuffix + "450", holder.itemIv);
        holder.browseTv.setText(bean.getVisitCount());
        // This call throws when getIsNew() is null, while the VIP check below puts the literal
        // first and treats null as not VIP.
        if (bean.getIsNew().equals("1")) {
            holder.haveUpdateIv.setVisibility(View.VISIBLE);
        } else {
            holder.haveUpdateIv.setVisibility(View.GONE);
        }
        holder.vipTv.setVisibility("1".equals(bean.getIsVip()) ? View.VISIBLE : View.GONE);
        // Only the last row hides its divider; INVISIBLE keeps the divider's space, so every row
        // keeps the same height.
        holder.lineView.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public InfromationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_list, parent, false);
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
