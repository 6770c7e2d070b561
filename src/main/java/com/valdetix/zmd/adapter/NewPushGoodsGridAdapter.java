/*
 * Binds recommended goods into grid cells that show an image, name, specification, an optional
 * tag, the price with its unit and a sales count. Every bind also pads the cell by 12dp left and
 * right and 15dp at the bottom, with no top padding, to space the cells. Click and long-click
 * callbacks set on the adapter are handed to each holder when it is created, and the holder
 * forwards taps on the whole cell with the row position.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.RecommendGoodsModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.ContextUtilsKt;

import java.util.List;

/**
 * dataBeans may be null, which getItemCount treats as an empty grid, so onBindViewHolder only runs
 * for counted positions.
 */
public class NewPushGoodsGridAdapter extends RecyclerView.Adapter<NewPushGoodsGridAdapter.NewPushGoodsGridtViewHolder> {
    public List<RecommendGoodsModel.DataBean> dataBeans;
    private Context context;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;
    private boolean flag;

    public NewPushGoodsGridAdapter(Context context, List<RecommendGoodsModel.DataBean> dataBeans) {
        super();
        this.context = context;
        this.dataBeans = dataBeans;
        this.flag = flag;
    }

    @Override
    public void onBindViewHolder(NewPushGoodsGridtViewHolder holder, int position) {
        RecommendGoodsModel.DataBean dataBean = dataBeans.get(position);
        holder.nameView.setText(dataBean.getName());
        // The image url is the style image url with ServerUrls.ossImageResizeSuffix and the
        // literal "435" appended by plain string concatenation.
        ImageLoader.getInstance().displayImage(dataBean.getStyleImg() + ServerUrls.ossImageResizeSuffix + "435", holder.imageView, ImageOptions.defaultOptions);
        holder.specificationView.setText(dataBean.getSpecifications() == null ? "" : dataBean.getSpecifications());
        // Comparing from the literal side keeps a null getIous safe; only exactly "1" shows the
        // tag, and anything else, null included, hides it.
        holder.tagView.setVisibility("1".equals(dataBean.getIous()) ? View.VISIBLE : View.GONE);
        holder.nameView.setText(dataBean.getName());
        holder.priceView.setText(CommonUtils.trimTrailingZeros(dataBean.getBatchPrice()));
        String unit = dataBean.getUnit();
        // A unit of "kg" shows as "/kg"; a null or empty unit shows nothing, so no bare slash
        // appears.
        holder.unitView.setText(!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(unit) ? "/" + unit : "");
        // The localized sales label and the virtual sales number are joined with a single space.
        holder.salesView.setText(context.getString(R.string.zmd_sales) + " " + dataBean.getVirtualSaleNum());

        // 添加间隔
        holder.itemView.setPadding(
                ContextUtilsKt.dpToPx(context, 12),
                0,
                ContextUtilsKt.dpToPx(context, 12),
                ContextUtilsKt.dpToPx(context, 15)
        );
    }

    @Override
    public NewPushGoodsGridtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so RecyclerView attaches the
        // cell itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_grid, parent, false);
        return new NewPushGoodsGridtViewHolder(v, itemClickListener, itemLongClickListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemSelectCallback itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter instance.
     */
    public class NewPushGoodsGridtViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView imageView;
        public TextView specificationView;
        public TextView tagView;
        public TextView nameView;
        public TextView priceView;
        public TextView unitView;
        public TextView salesView;
        public View itemView;
        private ItemClickCallback itemClickListener;
        private ItemSelectCallback itemLongClickListener;

        public NewPushGoodsGridtViewHolder(View v, ItemClickCallback itemClickListener, ItemSelectCallback itemLongClickListener) {
            super(v);
            // Hides ViewHolder's own itemView field with a public one that points at the same row
            // view, the one onBindViewHolder pads.
            this.itemView = v;
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            // The whole cell is the target for both taps and long presses.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            imageView = (ImageView) v.findViewById(R.id.iv_img);
            specificationView = (TextView) v.findViewById(R.id.tv_specification);
            tagView = (TextView) v.findViewById(R.id.tv_tag);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            priceView = (TextView) v.findViewById(R.id.tv_price);
            unitView = (TextView) v.findViewById(R.id.tv_unit);
            salesView = (TextView) v.findViewById(R.id.tv_sales);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                // getPosition is read at tap time, so the callback gets the row's current position
                // rather than the one it had at bind time.
                itemClickListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != itemLongClickListener) {
                itemLongClickListener.onItemSelect(v, getPosition());
            }
            // Returns true even when no long-click callback is set, so a long press never also
            // fires the click.
            return true;
        }
    }
}
