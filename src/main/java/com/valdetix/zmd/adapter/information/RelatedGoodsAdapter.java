/*
 * Lists goods linked to an information item in read-only form: each GoodsModel.DataBean is bound
 * into item_information_relation_goods with its image, name and two prices, and the row's collect
 * area is hidden. cancelCollect posts a collect record id to the collect service and, on status
 * 200, calls refreshGoods and resets the icon. refreshGoods posts subscriptionNewsId to
 * selectOverallPageBy.do and, on success, replaces goods and redraws.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 资讯关联货源
 */

public class RelatedGoodsAdapter extends BaseAdapter {
    public LinearLayout container;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null whenever getCount is above zero, because getView indexes it without a
     * check.
     */
    private List<GoodsModel.DataBean> goods;
    private String requestTag;
    private HttpRequest2 request;
    private int informationId;

    public RelatedGoodsAdapter(Context ctx, List<GoodsModel.DataBean> reCommendGoodsArray, int id) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.goods = reCommendGoodsArray;
        this.informationId = id;
    }

    @Override
    public int getCount() {
        return this.goods == null ? 0 : this.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RelatedGoodsHolder holder = null;

        // Rows are recycled through the holder kept in the view's tag, so every field below is set
        // again on each bind.
        View view = convertView;

        if (view == null) {
            holder = new RelatedGoodsHolder();
            view = this.inflater.inflate(R.layout.item_information_relation_goods, null);
            holder.title = (TextView) view.findViewById(R.id.goods_name_tv);
            holder.sheetPrice = (TextView) view.findViewById(R.id.sheet_price_tv);
            holder.batchPrice = (TextView) view.findViewById(R.id.batch_price_tv);
            holder.image = (ImageView) view.findViewById(R.id.goods_img_iv);
            holder.collectLayout = (LinearLayout) view.findViewById(R.id.collect_ll);
            holder.collectIcon = (ImageView) view.findViewById(R.id.collect_iv);
            view.setTag(holder);
        } else {
            holder = (RelatedGoodsHolder) view.getTag();
        }

        // The image URL is passed as stored, with no resize query added.
        ImageLoader.getInstance().displayImage(this.goods.get(position).getStyleImg(), holder.image, ImageOptions.defaultOptions);

        GoodsModel.DataBean bean = this.goods.get(position);

        holder.title.setText(bean.getName());
        holder.sheetPrice.setText("¥" + bean.getSheetPrice());
        holder.batchPrice.setText("¥" + bean.getBatchPrice());
        // Hidden on every bind, so no row ever shows a collect control, and no click listener is
        // attached to it.
        holder.collectLayout.setVisibility(View.GONE);

        return view;
    }

    private class RelatedGoodsHolder {
        TextView title;
        TextView sheetPrice;
        TextView batchPrice;
        ImageView image;
        ImageView collectIcon;
        LinearLayout collectLayout;
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(String currentId, final ImageView icon) {
        // Returns early when the login helper redirects or when no userId is stored. Otherwise it
        // posts the record id to deleteById.action with a loading dialog.
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(context)) return;
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(context, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("id", currentId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.collectRemoteUrl);

        request.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                DialogHelper.dismissLoading();
                try {
                    String response = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(response);
                    // On status 200 the list is refetched and the icon is set to icon_like at
                    // once; other statuses change nothing and show no message.
                    if (object.getInt("status") == 200) {
                        refreshGoods();
                        icon.setImageResource(R.mipmap.icon_like);
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseApplication.getInstance().showLongToast(context, "取消收藏失败");
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 刷新货源
     */
    private void refreshGoods() {
        Map<String, Object> map = new HashMap<>();

        // Requests page 1 with up to 100 goods, keyed by informationId under subscriptionNewsId.
        map.put("page", 1);
        map.put("size", 100);
        map.put("sort", 10);
        map.put("subscriptionNewsId", informationId);

        requestTag = ServerUrls.productRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.productRemoteUrl);

        request.post("selectOverallPageBy.do", map, new ResultCallback<ShopResponse<GoodsModel>>() {

            // This reload shows and dismisses no dialog, and its start, completion and error
            // callbacks do nothing.
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ShopResponse<GoodsModel> response) {
                // Replaces the whole list and redraws every row.
                goods = response.getData().getData();
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
