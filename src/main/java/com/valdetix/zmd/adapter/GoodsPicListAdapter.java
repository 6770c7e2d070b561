/*
 * Shows one image per data bean in a RecyclerView, stretching each image to full width with a
 * height that keeps the bean's own width-to-height ratio. onCreateViewHolder inflates item_goods
 * and passes each new holder the click and action callbacks stored at that moment, so the setters
 * must run before holders are created for the callbacks to reach them. onBindViewHolder sizes the
 * image view, then loads the bean's URL through the shared ImageLoader instance with the default
 * display options.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.ShopMainPageModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.GoodsListViewHolder;

import java.util.List;

public class GoodsPicListAdapter extends RecyclerView.Adapter<GoodsListViewHolder> {
    private Context context;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemActionListener;
    private List<ShopMainPageModel.DataBean> dataBeans;

    public GoodsPicListAdapter(Context context, List<ShopMainPageModel.DataBean> dataBeens) {
        this.context = context;
        this.dataBeans = dataBeens;
    }

    @Override
    public void onBindViewHolder(final GoodsListViewHolder holder, int position) {
        final ShopMainPageModel.DataBean bean = dataBeans.get(position);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        int defaultWidth = ServerUrls.phoneWidth;
        // A zero phoneWidth falls back to the screen width.
        if (defaultWidth == 0) {
            defaultWidth = CommonUtils.getScreenWidth(context);
        }
        // When both phoneWidth and the screen width are 0, the layout params are not touched and
        // the image keeps whatever size it already had.
        if (defaultWidth != 0) {
            // Both dimension strings must be non-empty before they are parsed; if either is
            // missing, the params are set back unchanged.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getImgHeight()) && !com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(bean.getImgWidth())) {
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Example: phoneWidth 1080 with an image 1200 wide and 800 high gives a height of
                // 1080 * (800 / 1200) = 720.
                lp.height = (int) (defaultWidth * (Double.parseDouble(bean.getImgHeight()) / Double.parseDouble(bean.getImgWidth())));
            }
            holder.image.setLayoutParams(lp);
        }
        // FIT_XY stretches the bitmap to the computed box, so the ratio on screen comes from the
        // height calculation above rather than from the decoded image.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(bean.getImgUrl(), holder.image, ImageOptions.defaultOptions);
    }


    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new GoodsListViewHolder(view, itemClickListener, itemActionListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemActionListener(ItemSelectCallback itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }
}
