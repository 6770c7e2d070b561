/*
 * Lists the items of an order being confirmed, built from one JSON object holding parallel arrays
 * that share an index per item. The length of the color array sets the row count. Each row shows
 * the product image, supplier, name, color, unit price, quantity and a subtotal. The subtotal is
 * computed while the row binds and is stored by position for callers to read. A remark link
 * appears for specification ids "3", "4" and "5" and opens a notice dialog whose text depends on
 * that id.
 */
package com.valdetix.zmd.adapter.shopping;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.dialog.shopping.ShoppingListNoticeDialog;
import com.valdetix.zmd.util.ImageOptions;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryAdapter extends BaseAdapter {
    public Context context;
    /**
     * Every array read from this object is indexed by row position. Each is expected to be at
     * least as long as colorArray.
     */
    private JSONObject totalObj;
    public JSONArray counts;
    private JSONArray supplierNames, colors, prices, productNames, productImgs, specIds;
    public LayoutInflater inflater;
    /**
     * Keyed by row position and filled only inside getView. It holds entries only for rows that
     * have been bound at least once and had a non-empty price.
     */
    private Map<Integer, String> subtotals;

    public OrderSummaryAdapter(Context context, JSONObject totalObj) {
        this.context = context;
        this.totalObj = totalObj;
        // The arrays are read in this order. If a key is missing, the JSONException is caught and
        // that array and every later one stay null.
        try {
            colors = this.totalObj.getJSONArray("colorArray");
            prices = this.totalObj.getJSONArray("priceArray");
            counts = this.totalObj.getJSONArray("countArray");
            supplierNames = this.totalObj.getJSONArray("supplierNameArray");
            productNames = this.totalObj.getJSONArray("productNameArray");
            productImgs = this.totalObj.getJSONArray("productImgArray");
            specIds = this.totalObj.getJSONArray("productSpecificationsIdArray");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        inflater = LayoutInflater.from(context);
        subtotals = new HashMap<>();
    }

    /**
     * Returns the live map, so callers see entries added by later binds.
     */
    public Map<Integer, String> getSubtotals() {
        return subtotals;
    }

    @Override
    public int getCount() {
        // The row count comes from colorArray alone.
        return colors.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Marks getView as needing API level 24 for lint checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_order, parent, false);
            holder = new OrderItemHolder();
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_iv);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name_tv);
            holder.colorTv = (TextView) convertView.findViewById(R.id.color_tv);
            holder.sheetPriceTv = (TextView) convertView.findViewById(R.id.sheet_price_tv);
            holder.totalPriceTv = (TextView) convertView.findViewById(R.id.total_price_tv);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.orderNumberTv = (TextView) convertView.findViewById(R.id.order_number_tv);
            holder.countTv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.couponLayout = (LinearLayout) convertView.findViewById(R.id.coupon_ll);
            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.remark_describe_ll);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        // A single-item order is labeled without a number. Otherwise labels count from one.
        if (colors.length() == 1) {
            holder.orderNumberTv.setText("订单");
        } else {
            holder.orderNumberTv.setText("订单" + (position + 1));
        }

        // One try block covers every field. A missing index stops the remaining fields of that
        // row, and those views keep whatever text a recycled row last had.
        try {
            ImageLoader.getInstance().displayImage(productImgs.getString(position), holder.goodsImage,
                    ImageOptions.displayOptions);
            holder.shopNameTv.setText(supplierNames.getString(position));
            holder.goodsName.setText(productNames.getString(position));
            String count = counts.getString(position);
            holder.countTv.setText("x" + count);
            String price = prices.getString(position);
            holder.colorTv.setText(colors.getString(position));
            holder.sheetPriceTv.setText("¥" + prices.getString(position));
            // With an empty price, no subtotal is stored and the total view is left unchanged.
            if (!CommonUtils.isEmptyOrNull(price)) {
                // Computes unit price times quantity, rounded toward negative infinity to two
                // decimals. For example, price "12.345" and count "3" give 37.035, which becomes
                // "37.03". Both strings must parse as decimals.
                String sub = new BigDecimal(price).multiply(new BigDecimal(count)).setScale(2, BigDecimal.ROUND_FLOOR).toString();
                subtotals.put(position, sub);
                holder.totalPriceTv.setText("¥" + sub);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Visibility is set in every branch, so a recycled row never keeps a remark link it
            // should not have.
            switch (specIds.getString(position)) {
                case "3":
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    holder.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.remarkLayout.setVisibility(View.GONE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 备注说明，点击显示说明
        holder.remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    switch (specIds.getString(position)) {
                        case "3":
                            // Each of the three ids opens a dialog styled with my_dialog, carrying
                            // a fixed title and a checklist of points for that material type.
                            new ShoppingListNoticeDialog(context, R.style.my_dialog,
                                    "鞋底备注说明", "1.进口或耐磨天皮搭配数量\n2.特殊包装要求\n3.是否需要加配多少备用钻（若有混色钻分别配钻）\n4.其他辅料如钉等的数量及要求\n5.哪些码段共用\n6.鞋底标码原则").show();
                            break;
                        case "4":
                            new ShoppingListNoticeDialog(context, R.style.my_dialog,
                                    "面料备注说明",
                                    "针对PU\n1.特殊材料先试做，在开始批量下料生产\n2.是否加耐寒\n3.特殊化工要求\n针对真皮\n1.是否需要进口或国产皮\n2.厚度要求\n3.皮的用途单鞋还是靴子，是否定型\n").show();
                            break;
                        case "5":
                            new ShoppingListNoticeDialog(context, R.style.my_dialog,
                                    "饰扣备注说明",
                                    "1.扣件是否分左右脚\n2.特殊包装要求\n3.是否需要加配多少备用钻（若有混色钻分别配钻）\n4.其他辅料如钉等的数量及要求").show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so lookups happen only when a row is first inflated.
     */
    class OrderItemHolder {
        ImageView goodsImage;
        TextView colorTv, goodsName, sheetPriceTv, totalPriceTv, shopNameTv, orderNumberTv, countTv;
        LinearLayout couponLayout, remarkLayout;
    }
}
