/*
 * Shows the shopping cart grouped by supplier. Each RecyclerView item is a supplier card, and its
 * product rows are inflated by hand into goodsListLayout on every bind. Ticking a product updates
 * its model flag and sends the cart refresh broadcast. Changing the quantity posts the new count
 * to the cart service, which broadcasts again once the response arrives. A product below its
 * minimum order quantity (sheetNum) is unchecked and has its checkbox swapped for an unselectable
 * icon. This rule applies only while showCheckBox is true. Otherwise the checkbox always stays
 * visible.
 */
package com.valdetix.zmd.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopping.ShoppingListCartListModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.shopping.ShoppingCartListViewHolder;
import com.valdetix.zmd.widget.AmountView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ShoppingCartListAdapter extends RecyclerView.Adapter<ShoppingCartListViewHolder> {

    /**
     * Replaced with a new request each time a quantity is updated.
     */
    private HttpRequest2 request;
    private ItemClickCallback listener;
    private ItemSelectCallback changeListener;
    private Context context;
    /**
     * Always overwritten with the cart service URL before use.
     */
    private String baseUrl = "";
    private List<ShoppingListCartListModel.DataBean> cartItems;
    /**
     * Read at bind time and again inside the quantity listener, so a change to it takes effect in
     * existing rows at their next quantity change.
     */
    public boolean showCheckBox;//是否显示多选按钮组件

    public ShoppingCartListAdapter(Context context, List<ShoppingListCartListModel.DataBean> cartItems,
                                   boolean showCheckBox) {
        this.context = context;
        this.cartItems = cartItems;
        this.showCheckBox = showCheckBox;
    }

    /**
     * Sends the new count to the cart service. The count arrives as the string form of a float,
     * such as "3.0".
     */
    private void updateProductCount(String cartId, String specifications, String count) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopCartId", cartId);
        params.put("specifications", specifications);
        params.put("count", count);

        baseUrl = ServerUrls.cartRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, baseUrl);
        request.post("updateCartProductCount.action", params, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is read in full before the refresh broadcast. If reading throws,
                    // the broadcast is skipped and only the stack trace is printed.
                    new String(responseBody.bytes());
                    Intent intent = new Intent("com.broadcast.refreshShoppingCartList");
                    // Sent as an ordered broadcast with no receiver permission, so the receiver
                    // reloads the cart from the server.
                    context.sendOrderedBroadcast(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public ShoppingCartListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_list, viewGroup, false);
        // Both callbacks are captured when the holder is created. They must therefore be set
        // before the list is first laid out.
        return new ShoppingCartListViewHolder(v, listener, changeListener);
    }

    @Override
    public void onBindViewHolder(ShoppingCartListViewHolder holder, final int position) {
        final ShoppingListCartListModel.DataBean dataBean = cartItems.get(position);
        holder.shopNameTv.setText(dataBean.getSupplierName());
        holder.shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("shopId", dataBean.getShopId());
                context.startActivity(intent);
            }
        });

        // Holders are recycled, so the previous supplier's product rows are cleared first.
        // Otherwise rows would pile up on each bind.
        holder.goodsListLayout.removeAllViews();
        // A supplier with a null or empty product list gets only its name and shop link, and no
        // product rows.
        if (!org.apache.commons.collections4.CollectionUtils.isNotEmpty(dataBean.getList()))
            return;

        List<ShoppingListCartListModel.DataBean.ListBean> products = dataBean.getList();

        // Each product row is inflated with no parent, so the root's layout parameters from XML
        // are not applied before addView.
        for (int j = 0; j < products.size(); j++) {
            //购物车中商品
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_shopping_cart_small_list, null);

            ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_iv);
            TextView goodsName = (TextView) view.findViewById(R.id.goods_name_tv);
            TextView goodsColor = (TextView) view.findViewById(R.id.goods_color_tv);
            TextView goodsPrice = (TextView) view.findViewById(R.id.goods_price_tv);
            View jumpTo = view.findViewById(R.id.ll_jump);

            TextView setNumNotice = (TextView) view.findViewById(R.id.set_num_notice_tv);
            ImageView unselectedIcon = (ImageView) view.findViewById(R.id.checkbox_Unselected_iv);
            CheckBox checkBox = (CheckBox) view.findViewById
                    (R.id.shopping_checkbox);

            final ShoppingListCartListModel.DataBean.ListBean bean = products.get(j);

            // A null product still adds its empty inflated row below.
            if (bean != null) {
                String imgUrl = bean.getProductImg();
                // A remote http URL gets a 120 by 120 resize query appended. Empty URLs, local
                // paths and URLs that already carry the resize parameter are left as they are.
                if (!CommonUtils.isEmptyOrNull(imgUrl) && imgUrl.startsWith("http") && !imgUrl.contains(ServerUrls.ossImageResizeParam)) {
                    imgUrl = imgUrl + "?x-oss-process=image/resize,m_mfit,h_120,w_120";
                }
                ImageLoader.getInstance().displayImage(imgUrl, goodsImage);
                goodsName.setText(bean.getProductName());
                goodsColor.setText("颜色 : " + bean.getProductColor());
                goodsPrice.setText("¥" + bean.getSheetPrice());
                // The checked state is set before any listener is attached, so restoring it here
                // sends no broadcast.
                checkBox.setChecked(bean.isChecked());

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setIsChecked(isChecked);
                        Intent intent = new Intent("com.broadcast.refreshShoppingCartList");
                        // The extra carries the supplier position, not the product's index within
                        // that supplier.
                        intent.putExtra("choosePosition", position);
                        context.sendOrderedBroadcast(intent, null);
                    }
                });

                jumpTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String pId = bean.getProductId();
                            if (!CommonUtils.isEmptyOrNull(pId)) {
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailActivity.class);
                                intent.putExtra("goodsId", "" + pId);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {}
                    }
                });

                AmountView amountView = (AmountView) view.findViewById(R.id.amount_view);
                // The quantity comes from the product's first specification entry, so that inner
                // list must not be empty.
                String count = bean.getList().get(0).getCount();
                if (!CommonUtils.isEmptyOrNull(count)) {
                    amountView.setText("" + count);
                }
                //判断是否小于起订数量
                String sheetNum = bean.getSheetNum();
                // sheetNum must be a numeric string; an empty or missing count counts as below the
                // minimum. For example, count "5" against sheetNum "10" is below the minimum, so the
                // notice is shown and the checkbox is replaced by the unselected icon. The
                // setChecked(false) below fires the listener above, so a row that was checked also
                // broadcasts.
                if (CommonUtils.isEmptyOrNull(count) || Double.parseDouble(count) < Double.parseDouble(sheetNum)) {
                    setNumNotice.setText("订购数量不小于" + sheetNum + bean.getUnit());
                    checkBox.setChecked(false);
                    bean.setIsChecked(false);
                    unselectedIcon.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                }

                // Outside selection mode, the checkbox is shown even below the minimum. It stays
                // unchecked if the branch above cleared it.
                if (!showCheckBox) {
                    unselectedIcon.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                }

                amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, float amount) {
                        // Only a positive amount is sent to the server. For example, amount 3
                        // against sheetNum "5" in selection mode posts "3.0", then unchecks and
                        // hides the checkbox and shows the minimum notice.
                        if (amount > 0) {
                            updateProductCount(bean.getCartId(), bean.getList().get(0).getSpecifications(), "" + amount);

                            if (showCheckBox) {
                                if (amount < Double.parseDouble(sheetNum)) {
                                    // Unchecking fires the checkbox listener, which sends another
                                    // refresh broadcast if the row was checked.
                                    checkBox.setChecked(false);
                                    checkBox.setVisibility(View.GONE);
                                    unselectedIcon.setVisibility(View.VISIBLE);
                                    setNumNotice.setText("订购数量不小于" + sheetNum + bean.getUnit());
                                    bean.setIsChecked(false);
                                } else {
                                    unselectedIcon.setVisibility(View.GONE);
                                    checkBox.setVisibility(View.VISIBLE);
                                    // Reaching the minimum clears the notice and shows the
                                    // checkbox again, but leaves it unchecked until the user ticks
                                    // it.
                                    setNumNotice.setText("");
                                }
                            } else {
                                unselectedIcon.setVisibility(View.GONE);
                                checkBox.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (showCheckBox) {
                                checkBox.setChecked(false);
                                bean.setIsChecked(false);
                                checkBox.setVisibility(View.GONE);
                                unselectedIcon.setVisibility(View.VISIBLE);
                                setNumNotice.setText("订购数量不小于" + sheetNum + bean.getUnit());
                            } else {
                                unselectedIcon.setVisibility(View.GONE);
                                checkBox.setVisibility(View.VISIBLE);
                            }
                        }
                        // The local count is always updated as a float string, for example "3.0".
                        // A later rebind shows this value.
                        bean.getList().get(0).setCount(String.valueOf(amount));
                    }
                });
            }
            holder.goodsListLayout.addView(view);
        }
    }

    /**
     * Must be called before view holders are created, because onCreateViewHolder passes the
     * current value into each one.
     */
    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public void setChangeListener(ItemSelectCallback listener) {
        this.changeListener = listener;
    }

    /** 全选 */
    public void selectAll(boolean checked) {
        // A supplier with a null product list has nothing to set. All flags are set first, then a
        // single broadcast and one full rebind follow.
        for (ShoppingListCartListModel.DataBean supplier : cartItems){
            if (supplier.getList() == null) continue;
            for (ShoppingListCartListModel.DataBean.ListBean product : supplier.getList()) {
                product.setIsChecked(checked);
            }
        }
        // Unlike the per-checkbox broadcast, this one carries no choosePosition extra.
        Intent intent = new Intent("com.broadcast.refreshShoppingCartList");
        context.sendOrderedBroadcast(intent, null);
        // The full rebind rebuilds every product row from the new flags. Because checked states
        // are restored before listeners attach, the rebind adds no further broadcasts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null cart list shows as empty.
        return cartItems == null ? 0 : cartItems.size();
    }
}
