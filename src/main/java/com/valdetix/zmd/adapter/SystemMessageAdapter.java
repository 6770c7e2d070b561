/*
 * Binds system messages to rows, one per SystemMsgListModel.DataBean, setting each row's title,
 * content and creation time. Click and long-click listeners are stored here and handed to each
 * view holder when it is created.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.xgPushModel.SystemMsgListModel;
import com.valdetix.zmd.viewholder.SysMsgViewHolder;

import java.util.List;

/**
 * 系统消息（界面）-adapter
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<SysMsgViewHolder> {

    private Context context;
    private List<SystemMsgListModel.DataBean> dataBeans;
    /**
     * Read in onCreateViewHolder, so set both listeners before holders are created. Existing
     * holders keep the listeners they were built with.
     */
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public SystemMessageAdapter(Context context, List<SystemMsgListModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(SysMsgViewHolder holder, final int position) {
        // A list entry must not be null, because its getters are called directly.
        SystemMsgListModel.DataBean dataBean = dataBeans.get(position);
        holder.titleText.setText(dataBean.getTitle());
        holder.contentText.setText(dataBean.getContent());
        holder.timeText.setText(dataBean.getCreated());
    }

    @Override
    public SysMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        return new SysMsgViewHolder(v, clickListener, longClickListener);
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemSelectCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }
}
