/*
 * Shows brand news entries as cells with a picture, release time, optional classify label and a
 * collect toggle, and it issues the network requests those cells trigger. Tapping the collect area
 * posts save.action or deleteBySubscriptionNewsId.action depending on the entry's isCollect flag.
 * A true data result flips the flag and the icon and then refreshes the whole list. Tapping the
 * find view fetches the full entry by id and opens ChooseMaterialTypeActivity with its picture
 * URLs. Every request overwrites the shared request and requestTag fields, so only the latest
 * request stays referenced.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.activity.ChooseMaterialTypeActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.ContextUtilsKt;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandGridAdapter extends RecyclerView.Adapter<BrandGridAdapter.BrandGridViewHolder> {

    private Context context;
    /**
     * Public, so callers can read or replace the entries. The collect and uncollect handlers write
     * the changed item back into it by position.
     */
    public List<ProInformationNewModel.DataBean> dataList;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;
    /**
     * Holds the most recent HTTP request and is replaced by every collect, uncollect or detail
     * call.
     */
    private HttpRequest2 request;
    private String requestTag = "";
    /**
     * When false, binding shows the classify label. When true, binding leaves the label's
     * visibility as the layout set it.
     */
    private boolean showHeader;

    public BrandGridAdapter(Context context, List<ProInformationNewModel.DataBean> dataBeens,
                            boolean showHeader) {
        this.context = context;
        this.dataList = dataBeens;
        this.showHeader = showHeader;
    }

    @Override
    public void onBindViewHolder(final BrandGridViewHolder holder, final int position) {

        final ProInformationNewModel.DataBean item = dataList.get(position);
        final List<ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean> picList =
                item.getSubscriptionNewsPicUrls();

        // The picture spans the screen width and its height is half of that, so a 1080 px screen
        // gives a 540 px tall image.
        int screenWidth = ContextUtilsKt.getScreenWidth(context);
        int imgWidth = screenWidth;
        int imgHeight = imgWidth / 2;

        if (!CommonUtils.isListEmpty(picList)) {
            ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean picItem = picList.get(0);
            if (picItem != null) {
                String imageUrl = picItem.getPicUrl();

                // Only http or https URLs that do not already carry the resize parameter get a
                // resize query. The query asks for a square box one third of the screen width, so
                // a 1080 px screen requests h_360,w_360. Other URLs load unchanged.
                if (!CommonUtils.isEmptyOrNull(imageUrl) &&
                        imageUrl.startsWith("http") && !imageUrl.contains(ServerUrls.ossImageResizeParam)) {
                    int size = screenWidth / 3;
                    imageUrl += "?x-oss-process=image/resize,m_mfit,h_" + size + ",w_" + size;
                }

                if (!CommonUtils.isEmptyOrNull(imageUrl)) {
                    GlideUtil.withContext(context).load(imageUrl).into(holder.brandImage);
                }
            }

        }

        // The cast requires the image's parent in item_brand_gird to be a LinearLayout. The height
        // is written into the existing params object in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.brandImage.getLayoutParams();
        params.height = imgHeight;

        holder.createTimeView.setText(item.getReleaseTime());

        // When there is no title the label is set to an empty string, so a recycled cell does not
        // keep another entry's label.
        if (!showHeader) {
            holder.classifyView.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmptyOrNull(item.getClassifyTitle())) {
                holder.classifyView.setText(item.getClassifyTitle());
            } else {
                holder.classifyView.setText("");
            }
        }

        // isCollect must be non-null here. "1" means collected and selects the filled icon, and
        // any other value selects the outline icon.
        if (item.getIsCollect().equals("1")) {
            holder.collectIcon.setImageResource(R.mipmap.news_like_pre);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.news_like_normol_information);
        }

        // The listener captures this bind's item, position and icon. It is replaced on every bind,
        // so a recycled holder always acts on its current entry.
        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getIsCollect().equals("1")) {//取消收藏
                    cancelCollect("" + item.getId(), holder.collectIcon, item, position);
                } else {
                    collect("" + item.getId(), holder.collectIcon, item, position);
                }
            }
        });

        // Opening the detail always shows the loading dialog and sends the id as a string.
        holder.findBanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(true, item.getId() + "");
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public BrandGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_gird, parent, false);
        return new BrandGridViewHolder(holderView, clickListener, longClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.clickListener = callback;
    }

    public void setOnItemLongClickListener(ItemSelectCallback callback) {
        this.longClickListener = callback;
    }

    public class BrandGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public ImageView brandImage, collectIcon;
        private ItemClickCallback clickListener;
        private ItemSelectCallback longClickListener;
        public TextView createTimeView, classifyView, findBanView;
        public LinearLayout collectLayout;

        public BrandGridViewHolder(View view,
                                   ItemClickCallback clickListener,
                                   ItemSelectCallback longClickListener) {
            super(view);
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            brandImage = (ImageView) view.findViewById(R.id.brand_bg_iv);
            collectIcon = (ImageView) view.findViewById(R.id.collect_iv);
            createTimeView = (TextView) view.findViewById(R.id.create_time_tv);
            classifyView = (TextView) view.findViewById(R.id.brand_tv);
            collectLayout = (LinearLayout) view.findViewById(R.id.collect_ll);
            findBanView = (TextView) view.findViewById(R.id.find_ban_tv);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getPosition gives the holder's position at the moment of the tap, and it is
                // passed to the callback together with the tapped view.
                clickListener.onItemClick(v, this.getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {

            if (longClickListener != null) {
                longClickListener.onItemSelect(v, this.getPosition());
            }

            // Returning true consumes the long press, so no ordinary click follows, even when no
            // callback is set.
            return true;
        }
    }

    /**
     * Posts an uncollect request for one news id, using label id "0" and the stored user id.
     * Without a stored user id the method returns quietly, before any dialog or request. The
     * loading dialog opens on request start and is dismissed on end, on error and in onNext. A
     * status of 200 with data true turns the icon to outline, sets the flag to "0" and refreshes
     * the list. Any other reply leaves everything unchanged.
     */
    private void cancelCollect(String id, final ImageView itemCollectIcon, final ProInformationNewModel.DataBean item,
                               final int index) {

        Map<String, Object> params = new HashMap<String, Object>();
        String userId = SpUtils.get(context, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }

        params.put("userId", userId);
        params.put("subscriptionNewsLabelId", "0");
        params.put("subscriptionNewsId", id);

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;

        request = CommonUtils.createHttpRequest(context, true, requestTag);

        request.post("deleteBySubscriptionNewsId.action", params,
                new ResponseSubscriber<ResponseBody>(context) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        DialogHelper.showLoading(context, "");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        DialogHelper.dismissLoading();
                        try {
                            try {
                                // The body is read as a string and parsed. A missing status or
                                // data key throws, the exception is caught below, and the cell
                                // stays as it was.
                                String responseString = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(responseString);

                                if (jsonObject.getInt("status") == 200) {
                                    if (jsonObject.getBoolean("data")) {
                                        itemCollectIcon.setImageResource(R.mipmap.news_like_normol_information);
                                        // The flag change lands on the bound item itself.
                                        item.setIsCollect("0");
                                        // Removing the item and reinserting it at index keeps it
                                        // in the same slot. Because index is the position captured
                                        // at bind time, the list must not have shifted since then.
                                        dataList.remove(index);
                                        dataList.add(index, item);
                                        notifyDataSetChanged();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }
                });
    }


    /**
     * Fetches the full entry by id from the news service and opens ChooseMaterialTypeActivity with
     * it. The loading dialog is dismissed in onFinish, onSuccess and onError, so whichever of them
     * ends the request closes the dialog.
     */
    private void openDetail(final boolean showProgressDialog, String id) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("id", id);

        requestTag = ServerUrls.subscriptionNewsRemoteUrl;

        request = CommonUtils.createHttpRequest(context, true, requestTag);

        request.post("getSubscriptionNewsVoById", params,
                new ResultCallback<ShopResponse<ProInformationNewModel.DataBean>>() {


                    @Override
                    public void onStart() {
                        if (showProgressDialog) {
                            DialogHelper.showLoading(context, "");
                        }
                    }

                    @Override
                    public void onFinish() {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(ShopResponse<ProInformationNewModel.DataBean> shopResponse) {
                        DialogHelper.dismissLoading();
                        ProInformationNewModel.DataBean item = shopResponse.getData();
                        Intent detailIntent = new Intent(context, ChooseMaterialTypeActivity.class);

                        // Two parallel JSON arrays are filled in picture order: relative URLs go
                        // to picsByInformation and full URLs go to showPicsByInformation. Index i
                        // in both arrays therefore refers to the same picture, so an entry with
                        // two pictures yields two-element array strings in both extras.
                        JSONArray imageArray = new JSONArray();
                        JSONArray bigPicArray = new JSONArray();
                        for (int i = 0; i < item.getSubscriptionNewsPicUrls().size(); i++) {
                            imageArray.put(item
                                    .getSubscriptionNewsPicUrls().get(i).getRelativePicUrl());
                            bigPicArray.put(item
                                    .getSubscriptionNewsPicUrls().get(i).getPicUrl());
                        }
                        detailIntent.putExtra("picsByInformation", imageArray.toString());
                        detailIntent.putExtra("showPicsByInformation", bigPicArray.toString());
                        detailIntent.putExtra("subscriptionNewsId",
                                item.getId() + "");
                        context.startActivity(detailIntent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.dismissLoading();
                    }
                });

    }

    /**
     * Works like cancelCollect but posts save.action. A missing user id shows a long toast and
     * stops before any request is made. A status of 200 with data true makes the icon filled, sets
     * the flag to "1", reinserts the item at index and refreshes the whole list.
     */
    private void collect(String id, final ImageView itemCollectIcon, final ProInformationNewModel.DataBean item,
                         final int index) {
        Map<String, Object> params = new HashMap<String, Object>();

        String userId = SpUtils.get(context, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(userId)) {
            BaseApplication.getInstance().showLongToast(context, "\u8bf7\u5148\u767b\u5f55");
            return;
        }

        params.put("userId", userId);
        params.put("subscriptionNewsLabelId", "0");
        params.put("subscriptionNewsId", id);

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;

        request = CommonUtils.createHttpRequest(context, true, requestTag);

        request.post("save.action", params, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    String responseString = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Here the dialog is closed only once parsing succeeds. onRequestEnd and
                    // onError also close it.
                    DialogHelper.dismissLoading();

                    if (jsonObject.getInt("status") == 200) {
                        if (jsonObject.getBoolean("data")) {
                            itemCollectIcon.setImageResource(R.mipmap.news_like_pre);
                            // setIsCollect updates the bound item directly.
                            item.setIsCollect("1");
                            dataList.remove(index);
                            dataList.add(index, item);
                            notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

}
