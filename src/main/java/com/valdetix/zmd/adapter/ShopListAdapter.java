/*
 * Binds shop rows from ShopModel.DataBean objects into item_shop_list. Each bind builds a
 * background image URL sized to the phone width and hands it to shopIv as a Uri. It then fills
 * name, main product, collection count, shelf count and sales, with label prefixes taken from
 * string resources. The two click callbacks are passed to each holder when it is created, so they
 * must be set before rows first appear.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.ShopListViewHolder;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListViewHolder> {


    private Context context;
    private List<ShopModel.DataBean> dataBeans;

    public ShopListAdapter(Context context, List<ShopModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ShopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件转化为view对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        return new ShopListViewHolder(v, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(ShopListViewHolder holder, int position) {

        ShopModel.DataBean bean = dataBeans.get(position);

        String backgroundImg = bean.getBackgroundImg();
        // An empty or null background skips setImageURI entirely, so a recycled row keeps the
        // image it showed before.
        if (!CommonUtils.isEmptyOrNull(backgroundImg)){
            // A URL that already contains the resize parameter is used as is, so the suffix is
            // never appended twice.
            if (!backgroundImg.contains(ServerUrls.ossImageResizeParam)){
                // The size is ServerUrls.phoneWidth when non-zero, otherwise the screen width.
                // For example, a width of 1080 appends suffix + "1080".
                if (ServerUrls.phoneWidth != 0){
                    backgroundImg += ServerUrls.ossImageResizeSuffix + ServerUrls.phoneWidth;
                }else {
                    backgroundImg += ServerUrls.ossImageResizeSuffix + com.valdetix.zmd.util.CommonUtils.getScreenWidth(context);
                }
            }
            // The view loads the image itself from the parsed Uri rather than through ImageLoader.
            Uri uri = Uri.parse(backgroundImg);
            holder.shopIv.setImageURI(uri);
        }
        holder.shopNameTv.setText(bean.getName());
        // The main product reads as "label: value", while shelves and sales below read as "label
        // value".
        holder.dictCategoryNameTv.setText(context.getString(R.string.zmd_main_product) + ": " + bean.getSpecificationsName());
        holder.collectNumTv.setText(bean.getCollectNum());
        holder.upframeNumTv.setText(context.getString(R.string.zmd_shelves) +" "+ bean.getUpframeNum());
        holder.saleNumTv.setText(context.getString(R.string.zmd_sales) +" "+ bean.getSaleNum());

    }

    //点击事件接口
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemChildClickListener;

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
