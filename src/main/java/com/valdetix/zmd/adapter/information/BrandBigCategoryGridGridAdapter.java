/*
 * Binds brand category entries to grid cells showing a background picture, a title and an update
 * count. The number string of each entry decides both the count badge and the update icon. Click
 * and long-click callbacks are passed to holders only when they are created, so the setters must
 * run before the list first lays out.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.information.BrandBigCategoryGridViewHolder;

import java.util.List;

public class BrandBigCategoryGridGridAdapter extends RecyclerView.Adapter<BrandBigCategoryGridViewHolder> {
    private Context context;
    private List<InformationModel.DataBean> items;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public BrandBigCategoryGridGridAdapter(Context context, List<InformationModel.DataBean> dataBeens) {
        this.context = context;
        this.items = dataBeens;
    }

    @Override
    public void onBindViewHolder(final BrandBigCategoryGridViewHolder holder, final int position) {
        InformationModel.DataBean item = items.get(position);

        // The picture is requested with the shared resize suffix and "450" appended, then shown
        // with the default loader options.
        ImageLoader.getInstance().displayImage(item.getPic() + ServerUrls.ossImageResizeSuffix + "450", holder.backgroundImage, ImageOptions.defaultOptions);
        holder.nameText.setText(item.getTitle());
        String isNew = item.getNumber();
        // There are three cases. A null or empty number hides the badge and icon. A positive value
        // such as "3" shows both. "0" or a negative value hides both. The count text uses
        // INVISIBLE so it keeps its space, while the icon uses GONE.
        if (!CommonUtils.isEmptyOrNull(isNew)) {

            // parseInt throws NumberFormatException on non-digit text such as "3+", so the field
            // must hold a plain integer.
            if (Integer.parseInt(isNew) > 0) {
                // Formatting the badge is left to CommonUtils.setUpdateCountText, which receives
                // the raw string.
                CommonUtils.setUpdateCountText(context, holder.updateCountText, isNew);
                holder.updateCountText.setVisibility(View.VISIBLE);
                holder.updateImage.setVisibility(View.VISIBLE);
            } else {
                holder.updateCountText.setVisibility(View.INVISIBLE);
                holder.updateImage.setVisibility(View.GONE);
            }
        } else {
            holder.updateCountText.setVisibility(View.INVISIBLE);
            holder.updateImage.setVisibility(View.GONE);
        }

    }

    @Override
    public BrandBigCategoryGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_set_by_grid, parent, false);
        return new BrandBigCategoryGridViewHolder(view, clickListener, longClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.clickListener = callback;
    }

    public void setOnItemLongClickListener(ItemSelectCallback callback) {
        this.longClickListener = callback;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }
}
