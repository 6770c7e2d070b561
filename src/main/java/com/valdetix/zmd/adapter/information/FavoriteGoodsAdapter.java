/*
 * Lists the goods linked to one information item, binding each GoodsModel.DataBean into
 * item_information_relation_goods with its name, two prices, a 150x150 thumbnail and a collect
 * toggle. A tap on the collect area reads the bean's isCollect flag and calls either cancelCollect
 * or addCollect. Each of these posts to the collect service with the stored userId, shows the
 * loading dialog, sets the tapped icon on success and then calls reloadGoods. reloadGoods fetches
 * up to 100 goods for informationId and replaces the goods list, so the flag the next tap reads
 * comes from the server rather than from a local edit. The request and requestTag fields are
 * overwritten by every call.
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
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopModel.FollowGoodsModel;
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

public class FavoriteGoodsAdapter extends BaseAdapter {
    public LinearLayout container;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Backing list, which may be null (count 0); reloadGoods swaps it out whole rather than
     * editing it in place.
     */
    private List<GoodsModel.DataBean> goods;
    private String requestTag;
    private HttpRequest2 request;
    /**
     * Id of the information item whose goods are shown; it is sent as newsInformationId whenever
     * the list is reloaded.
     */
    private int informationId;

    public FavoriteGoodsAdapter(Context ctx, List<GoodsModel.DataBean> reCommendGoodsArray, int id) {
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
    public GoodsModel.DataBean getItem(int i) {
        // Out-of-range positions return null instead of throwing, and getView then leaves the row
        // unbound.
        if (i >= getCount()) return null;
        GoodsModel.DataBean bean = null;
        if (this.goods != null) {
            bean = this.goods.get(i);
        }
        return bean;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FavoriteGoodsHolder holder = null;

        // A new row is inflated and its views are cached in a holder stored as the tag, while a
        // recycled row reuses that holder, so every field below has to be set again on each bind.
        if (view == null) {
            holder = new FavoriteGoodsHolder();
            view = this.inflater.inflate(R.layout.item_information_relation_goods, null);
            holder.title = (TextView) view.findViewById(R.id.goods_name_tv);
            holder.sheetPrice = (TextView) view.findViewById(R.id.sheet_price_tv);
            holder.batchPrice = (TextView) view.findViewById(R.id.batch_price_tv);
            holder.image = (ImageView) view.findViewById(R.id.goods_img_iv);
            holder.collectLayout = (LinearLayout) view.findViewById(R.id.collect_ll);
            holder.collectIcon = (ImageView) view.findViewById(R.id.collect_iv);
            view.setTag(holder);
        } else {
            holder = (FavoriteGoodsHolder) view.getTag();
        }

        if (!CommonUtils.isListEmpty(this.goods)) {
            GoodsModel.DataBean bean = getItem(position);
            if (bean != null) {
                String styleUrl = bean.getStyleImg();
                // 网络图片追加 OSS 缩放参数
                if (!CommonUtils.isEmptyOrNull(styleUrl) && styleUrl.startsWith("http") && !styleUrl.contains(ServerUrls.ossImageResizeParam)) {
                    // For example, an http URL ending in /a.jpg gets the 150x150 resize query
                    // appended. Local paths, empty values and URLs that already contain
                    // ossImageResizeParam pass through unchanged.
                    styleUrl = styleUrl + "?x-oss-process=image/resize,m_mfit,h_150,w_150";
                }
                ImageLoader.getInstance().displayImage(styleUrl, holder.image, ImageOptions.defaultOptions);

                holder.title.setText(bean.getName());
                holder.sheetPrice.setText("¥" + bean.getSheetPrice());
                holder.batchPrice.setText("¥" + bean.getBatchPrice());
                // isCollect is compared as the string "1", and any other value shows the unfilled
                // icon.
                if (bean.getIsCollect().equals("1")) {
                    holder.collectIcon.setImageResource(R.mipmap.news_like_pre);
                } else {
                    holder.collectIcon.setImageResource(R.mipmap.news_like_normol_information);
                }
                final FavoriteGoodsHolder finalHolder = holder;
                // Each bind sets a new listener that replaces the one from the row's previous
                // position. The captured bean decides at click time whether to add or cancel.
                holder.collectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getIsCollect().equals("1")) {
                            // Cancelling passes the bean's collect record id, while adding passes
                            // the goods id, so the two calls key on different ids.
                            cancelCollect(bean.getCollectId(), finalHolder.collectIcon);
                        } else {
                            addCollect(bean.getId() + "", finalHolder.collectIcon);
                        }
                    }
                });
            }
        }

        return view;
    }

    private class FavoriteGoodsHolder {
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
        // The method returns early when the login helper reports a redirect. Without a non-empty
        // stored userId it also returns, so nothing is sent and no message is shown.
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
                    if (object.getInt("status") == 200) {
                        // Only status 200 counts as success. In that case the list is refetched
                        // without a loading dialog, and the tapped icon is reset at once so it
                        // changes before the reload arrives.
                        reloadGoods(false);
                        icon.setImageResource(R.mipmap.news_like_normol_information);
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
    private void reloadGoods(final boolean reload) {
        Map<String, Object> map = new HashMap<>();

        // Fetches page 1 with a size of 100, so at most 100 linked goods can be listed.
        map.put("page", 1);
        map.put("size", 100);
        map.put("sort", 10);
        map.put("newsInformationId", informationId);

        requestTag = ServerUrls.productRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.productRemoteUrl);

        request.post("findPageByNewsInformationId", map, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<GoodsModel> response) {
                DialogHelper.dismissLoading();
                // Replaces the whole list with the server's data and redraws every row; it expects
                // response.getData() to be non-null.
                goods = response.getData().getData();
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                // The reload flag only controls whether a loading dialog appears; both callers
                // shown pass false.
                if (reload) {
                    DialogHelper.showLoading(context, "");
                }
            }
        });
    }
    /**
     * 添加收藏货源
     */
    private void addCollect(String currentId, final ImageView icon) {
        Map<String, Object> map = new HashMap<>();

        // As in cancelCollect, nothing is sent unless the user is logged in and a userId is
        // stored.
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(context)) return;
        String userId = SpUtils.get(context, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        // The goods id is sent under the key collectId.
        map.put("collectId", currentId);
        map.put("type", 1);

        requestTag = ServerUrls.collectRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.collectRemoteUrl);

        request.post("follow.action", map, new ResultCallback<ShopResponse<FollowGoodsModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<FollowGoodsModel> response) {
                DialogHelper.dismissLoading();
                // Success here is whatever the ResultCallback delivers to onSuccess, and this
                // method makes no status check of its own. The icon is filled before the list is
                // reloaded.
                icon.setImageResource(R.mipmap.news_like_pre);
                reloadGoods(false);


            }

            @Override
            public void onError(Throwable throwable) {
                DialogHelper.dismissLoading();
                BaseApplication.getInstance().showLongToast(context, "收藏失败");
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(context, "");
            }
        });
    }
}
