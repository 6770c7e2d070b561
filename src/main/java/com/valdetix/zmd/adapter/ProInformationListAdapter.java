/*
 * Binds information rows from a list of ProInformationModel.DataBean, showing release time, title,
 * visit count and a thumbnail loaded by the shared ImageLoader. Click handling lives in the
 * holder, which gets both callbacks when onCreateViewHolder runs, so they must be set before rows
 * are first created.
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
import com.valdetix.zmd.model.informationModel.ProInformationModel;
import com.valdetix.zmd.viewholder.InfromationListViewHolder;

import java.util.List;

public class ProInformationListAdapter extends RecyclerView.Adapter<InfromationListViewHolder> {

    private Context context;
    private List<ProInformationModel.DataBean> dataBeans;
    //点击事件接口
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemChildClickListener;

    /**
     * Keeps the caller's list by reference; adding to it and notifying the adapter shows the new
     * rows.
     */
    public ProInformationListAdapter(Context context, List<ProInformationModel.DataBean> dataBeens) {
        this.context = context;
        this.dataBeans = dataBeens;
    }

    @Override
    public InfromationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件转化为view对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_information_list, parent, false);
        return new InfromationListViewHolder(v, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(InfromationListViewHolder holder, int position) {

        ProInformationModel.DataBean bean = dataBeans.get(position);
        holder.timeTv.setText(bean.getReleaseTime());
        holder.titleTv.setText(bean.getTitle());
        // No display options are passed, so the loader's default configuration decides
        // placeholders and caching for this thumbnail.
        ImageLoader.getInstance().displayImage(dataBeans.get(position).getLittlePic(), holder.itemIv);
        holder.browseTv.setText(dataBeans.get(position).getVisitCount());
    }

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setItemChildClickListener(ItemSelectCallback listener) {
        itemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return dataBeans.size();
    }
}
