/*
 * Binds a list of VideoModel.DataBean into a RecyclerView grid, loading each cover through
 * GlideUtil and showing the name. The collect and like callbacks are handed to each
 * VideoGridViewHolder when it is created. setCollectListener and setLikeListener must therefore be
 * called before the first holders are made. Holders created earlier keep whatever listener was set
 * at that time, which may be null.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.VideoModel;
import com.valdetix.zmd.viewholder.information.VideoGridViewHolder;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridViewHolder> {
    private Context context;
    private List<VideoModel.DataBean> videos;
    private ItemClickCallback collectListener;
    private ItemSelectCallback likeListener;

    public VideoGridAdapter(Context context, List<VideoModel.DataBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(final VideoGridViewHolder holder, final int position) {
        // Only the cover and the name are bound here; any click handling lives in the holder,
        // using the listeners it was given at creation.
        VideoModel.DataBean bean = this.videos.get(position);
        GlideUtil.withContext(this.context).load(bean.getPic()).into(holder.coverIv);
        holder.nameTv.setText(bean.getName());
    }

    @Override
    public VideoGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_by_grid, parent, false);
        VideoGridViewHolder holder = new VideoGridViewHolder(view, this.collectListener, this.likeListener);
        return holder;
    }

    public void setCollectListener(ItemClickCallback listener) {
        this.collectListener = listener;
    }

    public void setLikeListener(ItemSelectCallback listener) {
        this.likeListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.videos != null ? this.videos.size() : 0;
    }
}
