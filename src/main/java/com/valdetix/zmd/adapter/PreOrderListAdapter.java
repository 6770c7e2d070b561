/*
 * Binds pre-order rows from a list of MyProOrderListModel.DataBean into PreOrderViewHolder rows
 * and, in delete mode, tracks which rows the user has ticked. onBindViewHolder fills the text,
 * stock state, red dot and image. It wires two tag buttons that start other activities through one
 * shared Intent. It then shows either the right-hand buttons or a delete checkbox, depending on
 * showDeleteCheckBox. Ticked ids live in the static checkedIds list, which other code can read
 * directly. Click callbacks must be set before holders are created, because onCreateViewHolder
 * hands their current values to each holder.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.InformationProListActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.MyProOrderListModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.viewholder.PreOrderViewHolder;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PreOrderListAdapter extends RecyclerView.Adapter<PreOrderViewHolder> {
    private Context context;
    /**
     * Held by reference, so rows added to or removed from the caller's list appear after a notify
     * call; getItemCount reads its size.
     */
    private List<MyProOrderListModel.DataBean> dataBeans;
    private String proType;
    //点击事件接口
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemChildClickListener;
    /**
     * One Intent reused by both tag listeners; each click sets its target class and extras on it
     * before starting the activity.
     */
    private Intent intent;
    /**
     * Fixed at construction; when true, rows hide the red dot and the right-hand buttons and show
     * the delete checkbox instead.
     */
    private boolean showDeleteCheckBox;
    /**
     * Ids of rows ticked for deletion. Being static, it is shared by every instance, and
     * constructing any adapter replaces it with a new empty list.
     */
    public static List<Integer> checkedIds;
    public PreOrderListAdapter(Context context, List<MyProOrderListModel.DataBean> myProOrderListModelAllData, String proType, boolean showDeleteCheckBox) {
        this.context = context;
        this.dataBeans = myProOrderListModelAllData;
        this.proType = proType;
        this.intent = new Intent();
        this.showDeleteCheckBox = showDeleteCheckBox;
        checkedIds = new ArrayList<>();
    }

    @Override
    public PreOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件转化为view对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_pre_order_list, parent, false);
        // The holder receives the listener values current at this moment, so setItemClickListener
        // and setItemChildClickListener must run before the list first lays out rows.
        return new PreOrderViewHolder(v, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(final PreOrderViewHolder holder, int position) {
        final MyProOrderListModel.DataBean bean = dataBeans.get(position);
        holder.preDetailTv.setText(dataBeans.get(position).getTitle());
        holder.preTimeTv.setText(dataBeans.get(position).getCreated());
        // With a label name such as X the type line reads "我要X"; an empty or null name sets empty
        // text so a recycled row shows nothing left over.
        if(!CommonUtils.isEmptyOrNull(dataBeans.get(position).getSubscriptionLabelName())){
            holder.preTypeTv.setText("我要" + dataBeans.get(position).getSubscriptionLabelName());
        }else{
            holder.preTypeTv.setText("");
        }
        // A non-empty supply total is shown and parsed: above zero gives "有货" with the count row
        // visible, zero or below gives "无货" and hides it. A value that is not an integer makes
        // parseInt throw NumberFormatException. An empty or null total also reads as out of stock.
        if(!CommonUtils.isEmptyOrNull(dataBeans.get(position).getSupplyTotal())){
            holder.numberCenterTv.setText(dataBeans.get(position).getSupplyTotal());
            if(Integer.parseInt(dataBeans.get(position).getSupplyTotal())>0){
                holder.haveGoodsTv.setText("有货");
                holder.numberLl.setVisibility(View.VISIBLE);
            }else{
                holder.haveGoodsTv.setText("无货");
                holder.numberLl.setVisibility(View.GONE);
            }
        }else{
            holder.haveGoodsTv.setText("无货");
            holder.numberLl.setVisibility(View.GONE);
        }
        if(dataBeans.get(position).isLabel()){
            holder.redDotTv.setVisibility(View.VISIBLE);
        }else{
            holder.redDotTv.setVisibility(View.GONE);
        }
        // Delete mode overrides the label dot, so the dot stays hidden even when isLabel is true.
        if(showDeleteCheckBox){
            holder.redDotTv.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(dataBeans.get(position).getPicUrl(), holder.preOrderIv, ImageOptions.defaultOptions);
        //查看信息
        holder.informationTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, InformationProListActivity.class);
                // The extras give the information list the subscription id, this item's id and the
                // screen name it was opened from.
                intent.putExtra("subscriptionNewsId", bean.getSubscriptionNewsId());
                intent.putExtra("lookId", bean.getId());
                intent.putExtra("jumpPage","MyProOrderActivity");
                context.startActivity(intent);
            }
        });
        //查看商品
        holder.goodsTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, ShopAndGoodsListActivity.class);
                intent.putExtra("subscriptionNewsLabelId",  bean.getSubscriptionNewsLabelId());
                intent.putExtra("jumpPage","MyProOrderActivity");
                intent.putExtra("source", "4");
                intent.putExtra("subscriptionNewsId", bean.getSubscriptionNewsId());
                context.startActivity(intent);
            }
        });
        if(showDeleteCheckBox){
            holder.rightButtonLl.setVisibility(View.GONE);
            holder.deleteCheckbox.setVisibility(View.VISIBLE);
            // The tick comes from checkedIds rather than the recycled view, so rows scrolled back
            // into view keep their state.
            holder.deleteCheckbox.setChecked(checkedIds.contains(bean.getId()));
        }else{
            holder.rightButtonLl.setVisibility(View.VISIBLE);
            holder.deleteCheckbox.setVisibility(View.GONE);
        }
        holder.itemPreList.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Row taps only act while the delete checkbox is visible. Unticking clears the box
                // and removes entries equal to this id from checkedIds; ticking sets the box and
                // appends the id.
                if(holder.deleteCheckbox.getVisibility()==View.VISIBLE){
                    if(holder.deleteCheckbox.isChecked()){
                        holder.deleteCheckbox.setChecked(false);
                        for(int i = 0; i<checkedIds.size();i++){
                            if(checkedIds.get(i).equals(bean.getId())){
                                checkedIds.remove(i);
                            }
                        }
                    }else{
                        holder.deleteCheckbox.setChecked(true);
                        checkedIds.add(bean.getId());
                    }
                }
            }
        });
    }

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setItemChildClickListener(ItemSelectCallback listener) {
        itemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

}
