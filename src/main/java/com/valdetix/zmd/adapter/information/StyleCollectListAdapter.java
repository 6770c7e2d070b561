/*
 * Shows collected style entries as list rows. Each row has a name built from the classify title
 * and title, a collect time, a followed-label line, an in-stock marker and a picture loaded
 * through Universal Image Loader. Rows are filled only from the list passed to the constructor.
 * Click and long-click callbacks reach the holders only if they are set before the holders are
 * created.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.MyProOrderListModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.viewholder.information.StyleCollectListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StyleCollectListAdapter extends RecyclerView.Adapter<StyleCollectListViewHolder> {

    private Context context;
    private List<MyProOrderListModel.DataBean> items;
    private Intent intent;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;
    private String labelText;
    private boolean showDeleteCheckBox = false;
    /**
     * Static, so every instance shares one list. Each constructor call replaces it with a new
     * empty list, which drops earlier selections.
     */
    public static List<Integer> selectedPositions;

    public StyleCollectListAdapter(Context context, List<MyProOrderListModel.DataBean> myProOrderListModelAllData, boolean showDeleteCheckBox) {
        this.context = context;
        this.items = myProOrderListModelAllData;
        intent = new Intent();
        this.showDeleteCheckBox = showDeleteCheckBox;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final StyleCollectListViewHolder holder, int position) {
        MyProOrderListModel.DataBean item = items.get(position);
        // The classify title and title are joined with two spaces.
        holder.styleNameText.setText(item.getClassifyTitle() + "  " + item.getTitle());
        holder.collectTimeText.setText(item.getCreated());
        // The label text is set only when a name exists. Otherwise the view is cleared.
        if (!CommonUtils.isEmptyOrNull(item.getSubscriptionLabelName())) {
            holder.collectTypeText.setText("关注部位: " + item.getSubscriptionLabelName());
        } else {
            holder.collectTypeText.setText("");
        }

        // The in-stock marker shows only when supplyTotal parses to a number above zero, such as
        // "5". Null, empty or "0" hide it, and non-digit text makes parseInt throw.
        if (!CommonUtils.isEmptyOrNull(item.getSupplyTotal())) {
            if (Integer.parseInt(item.getSupplyTotal()) > 0) {
                holder.haveGoodsText.setVisibility(View.VISIBLE);
            } else {
                holder.haveGoodsText.setVisibility(View.GONE);
            }
        } else {
            holder.haveGoodsText.setVisibility(View.GONE);
        }
        // The picture URL is used unchanged, with the shared default display options.
        ImageLoader.getInstance().displayImage(item.getPicUrl(),
                holder.stylePicImage, ImageOptions.defaultOptions);

    }

    @Override
    public StyleCollectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_style_collect_list, parent, false);
        return new StyleCollectListViewHolder(view, clickListener, longClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.clickListener = callback;
    }

    public void setOnItemLongClickListener(ItemSelectCallback callback) {
        this.longClickListener = callback;
    }

    @Override
    public int getItemCount() {
        // The count is read directly from the list, so it must not be null.
        return items.size();
    }
}
