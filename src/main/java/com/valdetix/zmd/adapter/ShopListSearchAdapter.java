/*
 * Binds a list of shops, one row per shop, showing a background image, name, level badge, either a
 * sign tag or an intro line, and a grid of sample products. onBindViewHolder derives each row from
 * its ShopModel.DataBean. A tap on the row's go-to-shop view opens the shop detail screen through
 * openShopDetail. Click and long-click listeners are held here and handed to each view holder as
 * it is created.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.viewholder.ShopListSearchViewHolder;

import java.util.List;

/**
 * 搜索商家页面 (商家列表)adapter
 */

public class ShopListSearchAdapter extends RecyclerView.Adapter<ShopListSearchViewHolder> {
    private Context context;
    private List<ShopModel.DataBean> dataBeans;
    /**
     * Read in onCreateViewHolder, so the listeners must be set before holders are created. Setting
     * them later does not reach holders that already exist.
     */
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public ShopListSearchAdapter(Context context, List<ShopModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(final ShopListSearchViewHolder holder, int position) {
        final ShopModel.DataBean itemData = dataBeans.get(position);
        String shopBgImgUrl = itemData.getBackgroundImg();

        if (!CommonUtils.isEmptyOrNull(shopBgImgUrl)) {
            // The resize suffix is appended only when the URL lacks the resize parameter.
            if (!shopBgImgUrl.contains(ServerUrls.ossImageResizeParam)) {
                // A non-zero phoneWidth takes priority over the screen width as the requested
                // image width.
                if (ServerUrls.phoneWidth != 0) {
                    shopBgImgUrl = shopBgImgUrl + ServerUrls.ossImageResizeSuffix + ServerUrls.phoneWidth;
                } else {
                    shopBgImgUrl = shopBgImgUrl + ServerUrls.ossImageResizeSuffix + com.valdetix.zmd.util.CommonUtils.getScreenWidth(context);
                }
            }
            Uri uri = Uri.parse(shopBgImgUrl);
            holder.shopIv.setImageURI(uri);
        }

        holder.titleTv.setText(itemData.getName());

        // The lambda captures this row's item, so a tap opens the shop bound at that moment.
        holder.goShopTv.setOnClickListener(v -> openShopDetail(itemData, v));

        //商家等级：0:普通商家 1:银牌商家 2：金牌商家 3:钻石商家
        switch (itemData.getLevel()) {
            // Levels "0" through "3" each set a label and a matching left icon. Any other value
            // matches no case and changes neither.
            case "0":
                holder.shopGradeNameTv.setText("普通商家");
                holder.shopGradeNameTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_vip), null, null, null);
                break;
            case "1":
                holder.shopGradeNameTv.setText("银牌商家");
                holder.shopGradeNameTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_vip_silver), null, null, null);
                break;
            case "2":
                holder.shopGradeNameTv.setText("金牌商家");
                holder.shopGradeNameTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_vip_gold), null, null, null);
                break;
            case "3":
                holder.shopGradeNameTv.setText("钻石商家");
                holder.shopGradeNameTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_vip_diamond), null, null, null);
                break;
        }

        // 当前商家，支持白条，不显示主营
        if ("1".equals(itemData.getIsSign())) {
            // 当前商家支持白条，影藏主营
            holder.mainBusinessTv.setVisibility(View.GONE);
            // 支持白条标签展示
            holder.supportBaitiaoTv.setVisibility(View.VISIBLE);
        } else {
            // For an unsigned shop, the about text is preferred. When it is empty or null, the
            // specifications name is shown under the main-business label instead.
            if (!CommonUtils.isEmptyOrNull(itemData.getAbout())) {
                holder.mainBusinessTv.setText("简介: " + itemData.getAbout());
            } else {
                holder.mainBusinessTv.setText("主营: " + itemData.getSpecificationsName());
            }
            holder.mainBusinessTv.setVisibility(View.VISIBLE);
            // 隐藏支持白条标签
            holder.supportBaitiaoTv.setVisibility(View.GONE);
        }

        // Shop products appear in a four-column grid only for a non-empty list. Otherwise both the
        // grid and its translucent backdrop are hidden.
        if (itemData.getProductList() != null && !itemData.getProductList().isEmpty()) {
            holder.alphaBg.setVisibility(View.VISIBLE);
            holder.goodsRv.setVisibility(View.VISIBLE);
            holder.goodsRv.setLayoutManager(new GridLayoutManager(context, 4));
            // Holders are recycled, so the spacing decoration is added only the first time. Adding
            // it on every bind would stack the spacing.
            if (holder.goodsRv.getItemDecorationCount() == 0) {
                holder.goodsRv.addItemDecoration(new DividerGridItemDecoration(context, 10, R.color.transparent));
            }

            // A new child adapter is built on each bind from this shop's product list.
            ShopGoodsGridAdapter shopGoodAdapter = new ShopGoodsGridAdapter(context, itemData.getProductList());
            holder.goodsRv.setAdapter(shopGoodAdapter);
        } else {
            holder.alphaBg.setVisibility(View.GONE);
            holder.goodsRv.setVisibility(View.GONE);
        }
    }

    private void openShopDetail(ShopModel.DataBean itemData, View v) {
        Intent i_shop = new Intent(context, ShopDetailActivity.class);
        // Concatenating with "" turns whatever getId returns into a String extra under "shopId".
        i_shop.putExtra("shopId", "" + itemData.getId());
        context.startActivity(i_shop);
    }

    @Override
    public ShopListSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_list_search, parent, false);
        return new ShopListSearchViewHolder(v, clickListener, longClickListener);
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemSelectCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because its size is read directly.
        return this.dataBeans.size();
    }
}
