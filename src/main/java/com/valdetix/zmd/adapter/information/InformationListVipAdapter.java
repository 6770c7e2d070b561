/*
 * Binds information articles to RecyclerView rows, showing release time, title, praise count,
 * visit count, a compressed thumbnail and a badge for new items. The click and long-click
 * listeners are handed to each view holder when it is created, so they must be set before rows are
 * built.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.commInterface.MyItemClickListener;
import com.valdetix.zmd.commInterface.MyItemLongClickListener;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.viewholder.InfromationListViewHolder;

import java.util.List;

public class InformationListVipAdapter extends RecyclerView.Adapter<InfromationListViewHolder> {
    private Context mContext;

    private List<InformationModel.DataBean> dataBeens = null;
    /**
     * The listeners in these fields at onCreateViewHolder time are what each holder receives;
     * setting them later does not reach holders that already exist.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public InformationListVipAdapter(Context context, List<InformationModel.DataBean> information) {
        this.mContext = context;
        this.dataBeens = information;
    }


    @Override
    public InfromationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_information_vip_list,
                parent, false);
        InfromationListViewHolder vh = new InfromationListViewHolder(rootView, mItemClickListener, mItemLongClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(InfromationListViewHolder holder, int position) {
        InformationModel.DataBean dataBean = dataBeens.get(position);
        // Removing the "00:00:00" text leaves only the date part of a midnight timestamp, plus the
        // space that separated it.
        holder.time_tv.setText(dataBean.getReleaseTime().replace("00:00:00", ""));
        holder.title_tv.setText(dataBean.getTitle());
        holder.dianzan_tv.setText(dataBean.getPraise());
        // The size "450" goes after Config.IMG_COMPRESS on the picture URL, so the request is for
        // a reduced image rather than the full one.
        ImageLoader.getInstance().displayImage(dataBean.getLittlePic() + Config.IMG_COMPRESS + "450", holder.item_iv);
        holder.browse_tv.setText(dataBean.getVisitCount());
        // The badge shows only when isNew is exactly "1". Both branches set visibility because
        // holders are reused across positions.
        if (dataBean.getIsNew().equals("1")) {
            holder.have_update_iv.setVisibility(View.VISIBLE);
        } else {
            holder.have_update_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return dataBeens.size();
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        mItemClickListener = myItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener myItemLongClickListener) {
        mItemLongClickListener = myItemLongClickListener;
    }
}
