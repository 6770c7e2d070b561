/*
 * Lays out book images in a two-column grid where each cell's height follows its picture's aspect
 * ratio. computeHeights turns the width and height strings of every entry into pixel heights for a
 * half-screen column. Binding then reads those heights by position, sizes the cell and loads the
 * picture at column width. computeHeights must be called with the same list before the cells bind,
 * and again after each change to the list, or the lookup by position fails.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.BookListModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.information.BookListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InformationBookListAdapter extends RecyclerView.Adapter<BookListViewHolder> {
    private Context context;
    private List<BookListModel.DataBean> items;
    private int screenWidth;
    //每行放置两个图片
    private int imageWidth;
    private List<Integer> heights;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public InformationBookListAdapter(Context context, List<BookListModel.DataBean> dataBeens) {
        this.context = context;
        this.items = dataBeens;
        // The column width is fixed when the adapter is built, so a 1080 px screen gives 540 px
        // columns.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        imageWidth = screenWidth / 2;


    }


    /**
     * Rebuilds heights from scratch with one entry per item, in list order.
     */
    public void computeHeights(List<BookListModel.DataBean> items) {
        heights = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            double height = 0;
            if (!CommonUtils.isEmptyOrNull(items.get(i).getImgHeight())) {

                // A recorded height below 10, or none at all, makes the cell square. Otherwise the
                // height is the column width divided by width/height. For example, a 540 px column
                // and a 600×900 picture give a ratio of 0.667 and a height of 810 px.
                if (Integer.parseInt(items.get(i).getImgHeight()) >= 10) {
                    double imageRatio = Double.parseDouble(items.get(i).getImgWidth())
                            / Double.parseDouble(items.get(i).getImgHeight());

                    height = imageWidth / imageRatio;
                } else {
                    height = imageWidth;
                }

            } else {
                height = imageWidth;
            }

            // The int cast drops the fraction, so 810.9 becomes 810.
            heights.add((int) height);
        }
    }


    @Override
    public void onBindViewHolder(BookListViewHolder holder, int position) {
        BookListModel.DataBean item = items.get(position);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = heights.get(position);

        // setLayoutParams is called so the new height applies to the recycled cell.
        holder.itemView.setLayoutParams(params);

        String imageUrl = item.getPic();

        // Only http URLs that lack the resize parameter get a resize query. It asks for half the
        // cell height and half the column width, so an 810 px cell in a 540 px column requests
        // h_405,w_270.
        if (!CommonUtils.isEmptyOrNull(imageUrl) &&
                imageUrl.startsWith("http") && !imageUrl.contains(ServerUrls.ossImageResizeParam)) {
            int size = (params.height) / 2;
            imageUrl += "?x-oss-process=image/resize,m_mfit,h_" + size + ",w_" + imageWidth / 2;
        }

        // Glide is told to use the column width and the original height, and fitCenter keeps the
        // whole picture visible inside the view.
        GlideUtil.withContext(context).load(imageUrl).
                override(imageWidth, Target.SIZE_ORIGINAL).
                fitCenter().into((holder).picImage);

    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.clickListener = callback;
    }

    public void setOnItemLongClickListener(ItemSelectCallback callback) {
        this.longClickListener = callback;
    }


    @Override
    public BookListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_information_list,
                parent, false);

        return new BookListViewHolder(view, clickListener, longClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
