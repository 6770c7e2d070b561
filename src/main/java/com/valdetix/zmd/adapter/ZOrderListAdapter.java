/*
 * Binds a JSONArray of order beans to order rows, each showing a type tag, the order code,
 * details, status, a matched-supplier count and a picture. The first holder that
 * onCreateViewHolder inflates supplies the type tag's layout defaults. onBindViewHolder restyles
 * the tag for urgent orders and restores those defaults for all other orders. Restoring them
 * matters because holders are recycled between orders. Listeners are passed into each holder when
 * it is created, so set them first.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.ZOrderListModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.viewholder.MyViewHolder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 订单列表adapter
 */

public class ZOrderListAdapter extends RecyclerView.Adapter<MyViewHolder>{
    private Context context;
    /**
     * Holds ZOrderListModel.DataBean objects, and onBindViewHolder casts each element to that
     * type.
     */
    private JSONArray orders;
    private String orderCategory;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;
    // Layout defaults of the type tag, restored when a recycled holder binds a non-urgent order.
    private CharSequence typeDefaultText;
    private ColorStateList typeDefaultColors;
    private Drawable.ConstantState typeDefaultBackground;
    private int[] typeDefaultPadding;

    public ZOrderListAdapter(Context context,JSONArray orders,String orderCategory){
        this.context = context;
        this.orders = orders;
        this.orderCategory = orderCategory;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order,parent,false);
        MyViewHolder holder = new MyViewHolder(v,clickListener,longClickListener);
        // Defaults are captured only once, from the first holder and before any bind has restyled
        // it.
        if(typeDefaultPadding == null){
            typeDefaultText = holder.orderTypeTv.getText();
            typeDefaultColors = holder.orderTypeTv.getTextColors();
            Drawable bg = holder.orderTypeTv.getBackground();
            // The constant state is kept instead of the drawable, so each restore builds a fresh
            // drawable for its own view rather than sharing one instance.
            typeDefaultBackground = bg == null ? null : bg.getConstantState();
            typeDefaultPadding = new int[]{holder.orderTypeTv.getPaddingLeft(), holder.orderTypeTv.getPaddingTop(),
                    holder.orderTypeTv.getPaddingRight(), holder.orderTypeTv.getPaddingBottom()};
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            ZOrderListModel.DataBean dataBean = (ZOrderListModel.DataBean) orders.get(position);
            String source = dataBean.getSource();

            // Source "1" shows the type tag, while an empty, null or other source hides it.
            if(!CommonUtils.isEmptyOrNull(source)){
                if(source.equals("1")){
                    holder.orderTypeTv.setVisibility(View.VISIBLE);
                }else{
                    holder.orderTypeTv.setVisibility(View.GONE);
                }
            }else{
                holder.orderTypeTv.setVisibility(View.GONE);
            }

            // Runs after the source check, so an urgent order always shows the tag in the urgent
            // style whatever its source.
            if(dataBean.getIsUrgent().equals("1")){
                holder.orderTypeTv.setVisibility(View.VISIBLE);
                holder.orderTypeTv.setText("加急");
                holder.orderTypeTv.setTextColor(Color.parseColor("#f9473e"));
                // setPadding takes pixels, so these values are raw pixels, not dp.
                holder.orderTypeTv.setPadding(15,0,15,0);
                holder.orderTypeTv.setBackground(context.getResources().getDrawable(R.drawable.tag_urgent));
            }else{
                // Restores only the tag's style. Its visibility stays as the source check set it.
                holder.orderTypeTv.setText(typeDefaultText);
                holder.orderTypeTv.setTextColor(typeDefaultColors);
                holder.orderTypeTv.setBackground(typeDefaultBackground == null ? null : typeDefaultBackground.newDrawable(context.getResources()));
                holder.orderTypeTv.setPadding(typeDefaultPadding[0],typeDefaultPadding[1],typeDefaultPadding[2],typeDefaultPadding[3]);
            }

            holder.orderIdTv.setText("订单号 : "+dataBean.getCode());
            holder.detailInfoTv.setText(dataBean.getSpecificationsName()+"."+dataBean.getCount()+dataBean.getUnit());
            holder.wareInfoTv.setText(dataBean.getProductSpecification());
            holder.orderStatusTv.setText(dataBean.getStatusValue());

            String bizCount = dataBean.getSupplierMatchCount();
            // The count line appears only for a non-empty value other than "0". For example, "3"
            // shows the matched text with 3.
            if(!CommonUtils.isEmptyOrNull(bizCount)){
                if (!"0".equals(bizCount)){
                    holder.matchBusinessCountTv.setText("已匹配"+dataBean.getSupplierMatchCount()+"家");
                    holder.matchBusinessCountTv.setVisibility(View.VISIBLE);
                } else {
                    // 未匹配到商家
                    holder.matchBusinessCountTv.setVisibility(View.GONE);
                }
            } else {
                holder.matchBusinessCountTv.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(dataBean.getPic(),holder.orderIv, ImageOptions.defaultOptions);
        } catch (JSONException e) {
            // JSONArray.get throws JSONException for an index out of range. The error is logged
            // and the row keeps whatever was already set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The array passed to the constructor must be non-null, because its length gives the row
        // count.
        return orders.length();
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemSelectCallback longClickListener) {
        this.longClickListener = longClickListener;
    }
}
