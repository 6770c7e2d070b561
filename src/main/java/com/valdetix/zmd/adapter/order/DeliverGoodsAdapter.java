/*
 * Renders one list row per delivery of an order, showing a numbered heading, the courier name and
 * tracking code, a copy button, and a grid of delivery photos. Rows reuse their inflated views
 * through a holder stored in the view tag. On each bind, the photo paths are gathered into one
 * JSON array. That array feeds both the grid adapter and the tap intent, so the full-screen pager
 * receives the same list, in the same order, that the grid shows.
 */
package com.valdetix.zmd.adapter.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.util.List;

import org.json.JSONArray;

public class DeliverGoodsAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference rather than copied. getCount reads its size on every call, so the list
     * must not be null.
     */
    public List<SheetAndBatchDetailModel.DeliveryListBean> deliveries;
    public String[] labels;
    public LayoutInflater inflater;

    public DeliverGoodsAdapter(Context context, List<SheetAndBatchDetailModel.DeliveryListBean> deliveries) {
        this.context = context;
        this.deliveries = deliveries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return deliveries.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final DeliverGoodsHolder holder;
        final SheetAndBatchDetailModel.DeliveryListBean delivery = deliveries.get(position);

        // The first bind inflates the row and caches its views in a holder. Later binds of a
        // recycled row only reread the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_deliver_goods_info, parent, false);
            holder = new DeliverGoodsHolder();
            holder.driverNumberTv = (TextView) convertView.findViewById(R.id.driver_number_tv);
            holder.expressNameTv = (TextView) convertView.findViewById(R.id.express_name_tv);
            holder.expressCodeTv = (TextView) convertView.findViewById(R.id.express_code_tv);
            holder.copyTv = (TextView) convertView.findViewById(R.id.copy_tv);
            holder.deliverGrid = (GridViewForScrollView) convertView.findViewById(R.id.deliver_grid);
            convertView.setTag(holder);
        } else {
            holder = (DeliverGoodsHolder) convertView.getTag();
        }

        // The heading counts from one, so position 0 shows suffix 1.
        holder.driverNumberTv.setText("发货信息" + (position + 1));
        holder.expressNameTv.setText("物流公司: " + delivery.getExpressName());
        holder.expressCodeTv.setText("物流单号: " + delivery.getExpressCode());
        // The listener is replaced on every bind. A recycled row therefore copies the tracking
        // code of the delivery it currently shows.
        holder.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器
                android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Writes the tracking code to the system clipboard as plain text, then confirms
                // with a long toast.
                cm.setText(delivery.getExpressCode());
                BaseApplication.getInstance().showLongToast(context, "复制成功");
            }
        });
        // Rebuilt on every bind, and getDeliveryPicList must not be null. For example, two
        // pictures give a two-element array of their absolute paths, and tapping the second one
        // sends position 1.
        final JSONArray array = new JSONArray();
        for (int i = 0; i < delivery.getDeliveryPicList().size(); i++){
            array.put(delivery.getDeliveryPicList().get(i).getAbsolutePath());
        }
        final ImageGridAdapter imageGridAdapter = new ImageGridAdapter(array, context);
        holder.deliverGrid.setAdapter(imageGridAdapter);
        // The position parameter here shadows the row position. It is the index of the tapped
        // photo inside the grid, which the pager uses as its starting page.
        holder.deliverGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ViewPagerActivity.class);
                // The pager receives the whole path list as one JSON string under "imgs", plus the
                // start index under "position".
                intent.putExtra("imgs", array.toString());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class DeliverGoodsHolder {
        TextView driverNumberTv, expressNameTv, expressCodeTv, copyTv;
        GridViewForScrollView deliverGrid;
    }
}
