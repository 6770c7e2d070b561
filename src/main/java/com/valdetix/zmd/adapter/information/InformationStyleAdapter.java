/*
 * Shows the styles linked to one information item straight from a JSONArray, with each row giving
 * the picUrl image, title, releaseTime and a collect icon driven by the item's integer isCollect.
 * A tap checks login, then calls cancelCollect or addCollect with the item's id. Both post userId,
 * subscriptionNewsLabelId "0" and subscriptionNewsId to the subscription service, and they differ
 * only in the action path and the icon they set. On a 200 status each calls reloadStyles, which
 * posts informationId and replaces dataArray with the response's data array before redrawing. JSON
 * read errors are printed and swallowed rather than passed on.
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯关联的款式列表
 */

public class InformationStyleAdapter extends BaseAdapter {
    /**
     * Sent as newsInformationId by reloadStyles, so a new value takes effect on the next reload.
     */
    public int informationId;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Rows are read directly from this array. A null array gives an empty list, and reloadStyles
     * replaces it after a successful collect change.
     */
    private JSONArray dataArray;
    private String requestTag = "";
    private HttpRequest2 request;

    public InformationStyleAdapter(Context ctx, JSONArray dataArray, int id) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.dataArray = dataArray;
        this.informationId = id;
    }


    @Override
    public int getCount() {
        return this.dataArray == null ? 0 : this.dataArray.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private class StyleViewHolder {
        TextView time;
        TextView styleName;
        ImageView styleImage;
        ImageView collectIcon;

        LinearLayout collectLayout;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Any missing or mistyped field on the item throws a JSONException, which is printed.
        // Binding stops at that field, and the view as built so far is returned.
        try {
            final JSONObject item = this.dataArray.getJSONObject(position);
            StyleViewHolder holder = null;

            if (view == null) {
                holder = new StyleViewHolder();
                view = this.inflater.inflate(R.layout.item_information_relation_style, null);
                holder.time = (TextView) view.findViewById(R.id.time_tv);
                holder.styleName = (TextView) view.findViewById(R.id.style_name_tv);
                holder.styleImage = (ImageView) view.findViewById(R.id.style_img_iv);
                holder.collectIcon = (ImageView) view.findViewById(R.id.collect_iv);
                holder.collectLayout = (LinearLayout) view.findViewById(R.id.collect_ll);
                view.setTag(holder);
            } else {
                holder = (StyleViewHolder) view.getTag();
            }

            ImageLoader.getInstance().displayImage(item.getString("picUrl"), holder.styleImage, ImageOptions.defaultOptions);
            holder.styleName.setText(item.getString("title"));
            holder.time.setText(item.getString("releaseTime"));
            // isCollect is read as an int here, unlike the string comparison in the goods list; 1
            // shows the filled icon.
            if (item.getInt("isCollect") == 1) {
                holder.collectIcon.setImageResource(R.mipmap.news_like_pre);
            } else {
                holder.collectIcon.setImageResource(R.mipmap.news_like_normol_information);
            }

            final StyleViewHolder finalHolder = holder;
            // 收藏款式的点击
            holder.collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked here, before either request method runs, so those methods
                    // only check for a stored userId.
                    if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(context)) return;
                    // 判断是否已经收藏
                    try {
                        // Reads isCollect from the item captured at bind time. That object is
                        // never changed locally, so the new state only arrives when reloadStyles
                        // replaces the array and the rows are rebound.
                        if (item.getInt("isCollect") == 1) {
                            cancelCollect("" + item.getInt("id"), finalHolder.collectIcon);
                        } else {
                            addCollect("" + item.getInt("id"), finalHolder.collectIcon);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(String currentId, final ImageView icon) {
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(context, "userId", "").toString();
        // Without a stored userId the method returns silently, with no request and no dialog.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        // subscriptionNewsLabelId is sent as the string "0" by both the add and the cancel call.
        map.put("subscriptionNewsLabelId", "0");
        map.put("subscriptionNewsId", currentId);
        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.subscriptionNeedRemoteUrl);

        request.post("deleteBySubscriptionNewsId.action", map, new ResponseSubscriber<ResponseBody>(context) {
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
                    // Only status 200 triggers the reload and the icon change; any other status
                    // leaves the icon as it was and shows no message.
                    if (object.getInt("status") == 200) {
                        reloadStyles();
                        icon.setImageResource(R.mipmap.news_like_normol_information);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 刷新款式
     */
    private void reloadStyles() {
        Map<String, Object> map = new HashMap<>();
        map.put("newsInformationId", informationId);

        requestTag = ServerUrls.subscriptionNewsRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.subscriptionNewsRemoteUrl);

        // This reload shows no loading dialog, and failures only go to the base subscriber.
        request.post("findPageByNewsInformationId", map, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    String response = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 200) {
                        // The data array replaces the whole list. A response without it throws a
                        // JSONException, which is caught below, and the old list stays.
                        dataArray = object.getJSONArray("data");
                        notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * 添加收藏款式
     */
    private void addCollect(String currentId, final ImageView icon) {
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(context, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        map.put("subscriptionNewsLabelId", "0");
        map.put("subscriptionNewsId", currentId);

        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        request = CommonUtils.createHttpRequest(context, true, ServerUrls.subscriptionNeedRemoteUrl);

        request.post("save.action", map, new ResponseSubscriber<ResponseBody>(context) {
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

                try {
                    String response = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(response);
                    DialogHelper.dismissLoading();
                    if (object.getInt("status") == 200) {
                        // On success the list is refetched and the icon is filled at once,
                        // mirroring cancelCollect with the opposite icon.
                        reloadStyles();
                        icon.setImageResource(R.mipmap.news_like_pre);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                DialogHelper.dismissLoading();
            }
        });
    }


}
