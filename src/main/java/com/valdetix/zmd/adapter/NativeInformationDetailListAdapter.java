/*
 * Shows a detail page as a list of content blocks, each bound by its type string as plain text, as
 * an image with a caption and a row of selectable labels, or as an image alone. For type "2" rows,
 * a new SelectableTagAdapter and a TagSelectListener are attached to the row's FlowTagLayout. A
 * label tap goes through that listener, which either calls saveSubscription at once or builds a
 * dialog whose confirm listener calls it. saveSubscription posts the label id with the stored
 * userId, shows a loading dialog while the request runs, toasts the outcome and, on status 200,
 * sends two ordered broadcasts.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.ProInformationDetailModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.viewholder.NativeInformationDetailViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * items must be non-null, since getItemCount and onBindViewHolder read it without a check; the
 * constructor keeps the caller's list reference, so changes to that list show after a notify call.
 */
public class NativeInformationDetailListAdapter extends RecyclerView.Adapter<NativeInformationDetailViewHolder> {

    /**
     * Package-private so TagSelectListener can hand it to the login check and to CustomDialog.
     */
    Context context;
    private List<ProInformationDetailModel.SubscriptionNewsContentVoBean> items;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;
    /**
     * Replaced on every bind of a type "2" row, so it only refers to the label adapter of the most
     * recently bound such row.
     */
    private SelectableTagAdapter<String> tagAdapter;
    /**
     * call and url hold the request of the latest saveSubscription call; each call overwrites
     * both.
     */
    private HttpRequest2 call;
    private String url = "";

    public NativeInformationDetailListAdapter(Context context, List<ProInformationDetailModel.SubscriptionNewsContentVoBean> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Saves a subscription for one label id. Returns without a request when the login redirect
     * fires or no userId is stored. isSelect is not sent; it only chooses the toast.
     * Package-private so the click listeners in this package can call it.
     */
    final void saveSubscription(final int subscriptionNewsContentLabelId, final boolean isSelect) {
        //登录
        if (CommonUtils.redirectToLoginIfNeeded(context)) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        String userId = SpUtils.get(context, "userId", "").toString();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        params.put("userId", userId);
        // The label id goes into the body as an Integer, autoboxed by the Object-valued map.
        params.put("subscriptionNewsContentLabelId", subscriptionNewsContentLabelId);
        url = ServerUrls.subscriptionNeedRemoteUrl;
        // A new HttpRequest2 is built for each save against subscriptionNeedRemoteUrl, and the
        // relative path save.action is posted on it.
        call = com.valdetix.zmd.Http.novate.util.CommonUtils.createHttpRequest(context, false, url);
        call.post("save.action", params, new ResponseSubscriber<ResponseBody>(context) {

            // Each override calls super first, so ResponseSubscriber's own handling runs before
            // the loading dialog is shown or closed.
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // bytes() reads the whole body into memory and can only be consumed once; new
                    // String uses the platform default charset, which is UTF-8 on Android.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt throws JSONException when status is missing or not numeric, which
                    // lands in the catch and gives the failure toast. Example: {"status":200} with
                    // isSelect true gives the success toast and both broadcasts;
                    // {"status":500,"message":"x"} only toasts x.
                    if (jsonObject.getInt("status") == 200) {
                        if (isSelect) {
                            BaseApplication.getInstance().showLongToast(context, "预购成功");
                        } else {
                            BaseApplication.getInstance().showLongToast(context, "取消预购成功");
                        }
                        // The save broadcast goes out before the refresh broadcast; both are
                        // ordered broadcasts with no receiver permission required.
                        Intent saveIntent = new Intent("com.broadcast.saveProOrder");
                        context.sendOrderedBroadcast(saveIntent, null);
                        Intent refreshIntent = new Intent("com.broadcast.refreshProOrderList");
                        context.sendOrderedBroadcast(refreshIntent, null);
                    } else {
                        // getString throws when message is absent, which also lands in the catch
                        // and shows the failure toast instead.
                        BaseApplication.getInstance().showLongToast(context, jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    // A parse failure is printed and a failure toast is shown; no broadcast is sent.
                    e.printStackTrace();
                    if (isSelect) {
                        BaseApplication.getInstance().showLongToast(context, "预购失败");
                    } else {
                        BaseApplication.getInstance().showLongToast(context, "取消预购失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Beyond super.onError, an error only closes the loading dialog; no toast or
                // broadcast is sent from this method.
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void onBindViewHolder(final NativeInformationDetailViewHolder holder, int position) {
        // type, textFormat and fontColor must be non-null, because a switch on a null String
        // throws NullPointerException; a type other than "1", "2" or "3" matches no case and
        // leaves the recycled holder's views as an earlier bind left them.
        ProInformationDetailModel.SubscriptionNewsContentVoBean item = items.get(position);
        // 1:文字，2:图片+文字（可预购），3:图片
        String type = item.getType();
        // 1:标题并且居左，2:标题且居中，3:正文且居左，4：正文且居中，5:提示且居左，6:提示且居中
        String textFormat = item.getTextFormat();
        // 1：红色 2：灰色
        String fontColor = item.getFontColor();
        // Formats "5" and "6" clear fake bold, so a recycled holder does not keep what an
        // earlier bind set on this shared paint.
        TextPaint textPaint = holder.captionTv.getPaint();
        switch (type) {
            case "1":
                holder.informationIv.setVisibility(View.GONE);
                holder.flowLayoutLl.setVisibility(View.GONE);
                holder.captionTv.setVisibility(View.VISIBLE);
                holder.captionTv.setText(CommonUtils.stripHtml(item.getContent()));
                // "0" gives black, "1" red, "2" a grey; any other value keeps the colour from the
                // holder's previous bind.
                switch (fontColor) {
                    case "0":
                        holder.captionTv.setTextColor(Color.parseColor("#000000"));
                        break;
                    case "1":
                        holder.captionTv.setTextColor(Color.parseColor("#de3030"));
                        break;
                    case "2":
                        holder.captionTv.setTextColor(Color.parseColor("#757575"));
                        break;
                }
                // setTextSize uses sp units; formats "1" to "4" turn fake bold on and "5" to "6"
                // turn it off. Example: textFormat "4" gives 16sp, bold, centred horizontally; an
                // unknown format keeps the previous size, weight and gravity.
                switch (textFormat) {
                    case "1": //标题超大且居左+加粗
                        holder.captionTv.setTextSize(18);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "2": //标题超大且居中+加粗
                        holder.captionTv.setTextSize(18);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "3": //正文超大且居左+加粗
                        holder.captionTv.setTextSize(16);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "4": //正文超大且居中+加粗
                        holder.captionTv.setTextSize(16);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "5": //提示文字且居左
                        holder.captionTv.setTextSize(14);
                        textPaint.setFakeBoldText(false);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "6": //提示文字且居中
                        holder.captionTv.setTextSize(14);
                        textPaint.setFakeBoldText(false);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                }
                break;
            // Uses the same colour and format table as type "1", except that grey "2" is the
            // darker #515151 rather than #757575.
            case "2":
                //既有图片，也有文字，并且是可以预购的
                switch (fontColor) {
                    case "0":
                        holder.captionTv.setTextColor(Color.parseColor("#000000"));
                        break;
                    case "1":
                        holder.captionTv.setTextColor(Color.parseColor("#de3030"));
                        break;
                    case "2":
                        holder.captionTv.setTextColor(Color.parseColor("#515151"));
                        break;
                }
                switch (textFormat) {
                    case "1": //标题超大且居左+加粗
                        holder.captionTv.setTextSize(18);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "2": //标题超大且居中+加粗
                        holder.captionTv.setTextSize(18);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "3": //正文超大且居左+加粗
                        holder.captionTv.setTextSize(16);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "4": //正文超大且居中+加粗
                        holder.captionTv.setTextSize(16);
                        textPaint.setFakeBoldText(true);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "5": //提示文字且居左
                        holder.captionTv.setTextSize(14);
                        textPaint.setFakeBoldText(false);
                        holder.captionTv.setGravity(Gravity.LEFT);
                        break;
                    case "6": //提示文字且居中
                        holder.captionTv.setTextSize(14);
                        textPaint.setFakeBoldText(false);
                        holder.captionTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                }
                // The image and label row are shown first; the label row is hidden again below
                // when the item has no labels.
                holder.informationIv.setVisibility(View.VISIBLE);
                holder.flowLayoutLl.setVisibility(View.VISIBLE);

                // The caption is hidden when content is null or empty, so the block can be just
                // image and labels.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(item.getContent())) {
                    holder.captionTv.setVisibility(View.VISIBLE);
                    holder.captionTv.setText(CommonUtils.stripHtml(item.getContent()));
                } else {
                    holder.captionTv.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(item.getPic(), holder.informationIv, ImageOptions.defaultOptions);
                // A new tag adapter and listener are made on every bind, so a recycled holder
                // never keeps the labels or item of another row.
                tagAdapter = new SelectableTagAdapter<>(context);
                holder.flowLayout.setTagCheckedMode(0);
                holder.flowLayout.setAdapter(tagAdapter);
                // The listener captures this item, so a tapped label index is looked up in this
                // item's label list.
                holder.flowLayout.setOnTagSelectListener(new TagSelectListener(this, item));
                List<String> label = new ArrayList<>();
                List<Boolean> selects = new ArrayList<>();
                if (item.getSubscriptionNewsContentLabelVos() != null) {
                    if (item.getSubscriptionNewsContentLabelVos().size() > 0) {
                        // Labels with a null or empty name are skipped while keeping label and
                        // selects parallel: names [A, "", B] with flags [true, false, false] give
                        // label [A, B] and selects [true, false].
                        for (int i = 0; i < item.getSubscriptionNewsContentLabelVos().size(); i++) {
                            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(item.getSubscriptionNewsContentLabelVos().get(i).getName())) {
                                label.add(item.getSubscriptionNewsContentLabelVos().get(i).getName());
                                selects.add(item.getSubscriptionNewsContentLabelVos().get(i).isSelect());
                            }
                        }
                    } else {
                        holder.flowLayoutLl.setVisibility(View.GONE);
                    }
                } else {
                    holder.flowLayoutLl.setVisibility(View.GONE);
                }

                // Gets empty lists when the item has no labels.
                tagAdapter.addData(label, selects);
                break;
            case "3":
                //单纯是图片
                holder.flowLayoutLl.setVisibility(View.GONE);
                holder.captionTv.setVisibility(View.GONE);
                holder.informationIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.getPic(), holder.informationIv, ImageOptions.defaultOptions);
                break;
        }
    }


    @Override
    public NativeInformationDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_native_information_detail, parent, false);
        // The two callbacks are read at this moment, so the setters must run before holders are
        // created for them to reach every row.
        return new NativeInformationDetailViewHolder(v, itemClickListener, itemLongClickListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemSelectCallback itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
