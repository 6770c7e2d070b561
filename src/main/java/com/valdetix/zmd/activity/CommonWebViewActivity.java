/*
 * Shows a web page inside an ObservableWebView, with a bottom bar for sharing, collecting and
 * browsing the goods and styles linked to one information record. onCreate binds the views and
 * calls initListener, which reads the intent extras and quietly fetches the goods and style
 * counts. If the intent has a URL, initView runs at once; otherwise loadInformation fetches the
 * record by id, fills url, title and the related fields, and then calls initView. initView builds
 * the page URL with source, token and IP parameters, configures the WebView and registers three
 * JavaScript bridge objects, and every page load later injects scripts that send clicks back to
 * those bridges. Each server call first sets requestTag to a ServerUrls value and then calls
 * apiClient, and the collect state is held in collected and collectId.
 */
package com.valdetix.zmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.midouqian.MdqHomeActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.ShareDialog;
import com.valdetix.zmd.dialog.information.RelationGoodsDialog;
import com.valdetix.zmd.dialog.information.RelationStyleDialog;
import com.valdetix.zmd.model.ShareModel;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.model.shopModel.IsFollowGoodsModel;
import com.valdetix.zmd.util.JsonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppUtils;
import com.valdetix.zmd.util.api.ContextUtilsKt;
import com.valdetix.zmd.widget.ObservableWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:公共的webView页面
 */
public class CommonWebViewActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.webView)
    ObservableWebView webView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.show_goods_tv)
    TextView showGoodsTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.style_number_tv)
    TextView styleNumberTv;
    @BindView(R.id.style_ll)
    LinearLayout styleLl;
    @BindView(R.id.back_ll)
    LinearLayout backLl;

    /**
     * Holds the images passed to the image viewer. It is created in initListener and rebuilt with
     * a single element on each openImage call.
     */
    private JSONArray imgArray;
    /**
     * Created inside the Runnable that initView posts, and reused by shouldOverrideUrlLoading when
     * it reloads the main page. It stays null until that Runnable has run.
     */
    Map<String, String> headers;
    /**
     * Ids of praised information records, stored as JSON in SpUtils under the key "praiseNumber".
     * initListener starts it as an empty list, and initView replaces it with the stored list when
     * one exists.
     */
    private List<String> praiseIds;
    /**
     * Read from SpUtils in initListener with a default of "", so it is non-null after that point.
     * It goes into the page URL query, the "token" request header and the getToken bridge.
     */
    private String token;
    /**
     * Base page address. It comes from the intent or from loadInformation, and initView and
     * onRefresh build the loaded URL by appending query parameters to it.
     */
    private String url = "";//网页链接
    private String title = "";//标题
    /**
     * When this extra is present, it replaces informationId.
     */
    private String relateId;

    /**
     * A value of -1 means no id is known. It is the key for the goods, styles, collect and record
     * queries.
     */
    private int informationId;//资讯详情id
    /**
     * Server id of the user's collect record. addCollect or checkCollectStatus set it, and
     * cancelCollect sends it as "id".
     */
    private String collectId;//点赞id
    /**
     * Chooses the action of the collect button: true cancels the collection, false adds it.
     */
    private boolean collected;//是否已经收藏
    private String describe;//描述
    private String littlePic;//缩略图
    /**
     * Normalised to "" when missing. An empty value hides the collect and share buttons in
     * initView, and when isVip is "ok" any value other than "1" stretches the WebView to screen
     * height.
     */
    private String isLook;
    /**
     * Any non-empty value hides the share button. After the check it is normalised to "", so later
     * equals calls never run on null.
     */
    private String isVip;
    /**
     * Scroll distance in pixels over which messageView fades in. For example, scrollY 250 gives
     * alpha 250/500 = 0.5.
     */
    private int scrollThreshold = 500;//设置messageView透明度阈值500

    @Override
    public boolean enableBackSwipe() {
        return true;
    }

    @Override
    public void initListener() {
        // getStringExtra returns null for missing extras, which is why each field is checked with
        // isEmptyOrNull before use.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        littlePic = getIntent().getStringExtra("littlePic");
        describe = getIntent().getStringExtra("describe");
        // The id may arrive as an int extra or as a string extra. getIntExtra returns the default
        // -1 when the key is missing or holds another type, and the string path is then tried.
        informationId = getIntent().getIntExtra("informationId", -1);
        if (informationId == -1){
            // Example: the string extra "42" gives 42. A null or non-numeric string makes parseInt
            // throw, and the catch turns that into -1.
            try {
                informationId = Integer.parseInt(getIntent().getStringExtra("informationId"));
            } catch (Exception e) {
                informationId = -1;
            }
        }
        isLook = getIntent().getStringExtra("isLook");
        isVip = getIntent().getStringExtra("isVip");
        if (!CommonUtils.isEmptyOrNull(isVip)) {
            shareLl.setVisibility(View.GONE);
        }

        if (CommonUtils.isEmptyOrNull(isVip)) isVip = "";

        if (CommonUtils.isEmptyOrNull(isLook)) isLook = "";

        if (isVip.equals("yes")) {
            shareLl.setVisibility(View.GONE);
        }

        // The default "" makes toString safe when no token has been stored, and an empty token
        // leaves it out of the page URL.
        token = SpUtils.get(this, "token", "").toString();
        praiseIds = new ArrayList<>();

        // relateId overrides any id read above. It must be numeric text, because parseInt here is
        // not inside a try, and a value such as "abc" throws NumberFormatException out of
        // initListener.
        if (!CommonUtils.isEmptyOrNull(getIntent().getStringExtra("relateId"))){
            relateId = getIntent().getStringExtra("relateId");
            informationId = Integer.parseInt(relateId);
        }
        // Both calls pass false, so they only update the count labels and show neither a spinner
        // nor a dialog. They use informationId as known at this moment, before any loadInformation
        // call.
        loadGoods(false);
        loadStyles(false);

        /**
         * 下拉刷新监听
         */
        swipeContainer.setOnRefreshListener(this);
        imgArray = new JSONArray();
    }

    /**
     * Passes this to setOnClickListener for the five bar buttons, so clicks reach onClick.
     * initView calls it, so the buttons only respond once a page URL is known, which may be after
     * loadInformation succeeds.
     */
    @Override
    public void initData() {
        collectLl.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        backLl.setOnClickListener(this);
        showGoodsTv.setOnClickListener(this);
        styleLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.share_ll:
                ShareModel shareModel;
                // Without a description, the share text uses a fixed title with the page title as
                // its body. Otherwise the page title and description are used.
                if (CommonUtils.isEmptyOrNull(describe)) {
                    shareModel = new ShareModel(url, "示例商城.干货分享", title, littlePic);
                } else {
                    shareModel = new ShareModel(url, title, describe, littlePic);
                }

                // The second model repeats the page title as both title and text.
                // ShareDialog.buildArguments receives both models.
                ShareModel shareModel1 = new ShareModel(url, title, title, littlePic);
                ShareDialog shareDialog = new ShareDialog();
                Bundle b = ShareDialog.buildArguments(shareModel, shareModel1);
                shareDialog.setArguments(b);
                shareDialog.setShareListener(shareListener);
                shareDialog.show(getSupportFragmentManager(), "ShareDialog");
                break;
            case R.id.collect_ll:
                // A true result means the user was sent to log in, so the click stops here.
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) return;
                if (collected) {
                    cancelCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.style_ll:
                // Fetches the styles again with showModel true, so the result opens
                // RelationStyleDialog instead of only updating the label.
                loadStyles(true);
                break;
            case R.id.show_goods_tv:
                // Fetches the goods again with showDialog true, so a non-empty result opens
                // RelationGoodsDialog.
                loadGoods(true);
                break;
        }
    }


    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Sends the stored collectId with type 3 to deleteById.action. It returns without a
        // request when no userId is stored.
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", collectId);
        String userId = SpUtils.get(this, "userId", "").toString();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) return;
        map.put("userId", userId);
        map.put("type", 3);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(CommonWebViewActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String resultStr = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int status = jsonObject.getInt("status");

                    // On status 200 the button goes back to the un-collected icon and text, and
                    // collected becomes false. A "com.broadcast.refreshInformation" ordered
                    // broadcast with no permission is then sent so that receivers can refresh.
                    if (status == 200) {
                        collectIv.setImageResource(R.mipmap.icon_like_news);
                        collected = false;
                        showLongToast("取消收藏成功");
                        collectTv.setText(getString(R.string.zmd_like));
                        Intent intent = new Intent("com.broadcast.refreshInformation");
                        sendOrderedBroadcast(intent, null);
                    } else {
                        showLongToast("取消收藏失败");
                        collectIv.setImageResource(R.mipmap.icon_like_selected_news);
                        showLongToast(jsonObject.getString("message"));
                        collectTv.setText(getString(R.string.zmd_liked));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network or parse failure the collected icon is restored, and the text and
            // collected flag are left unchanged.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
                showLongToast("取消收藏失败");
                collectIv.setImageResource(R.mipmap.icon_like_selected_news);
            }
        });
    }

    /**
     * 查询是否关联了多种款式并显示
     */
    private void loadStyles(final boolean showModel) {
        // Posts the information id to findPageByNewsInformationId on the subscription news server.
        // The response's "data" array is the list of linked styles.
        Map<String, Object> map = new HashMap<>();
        map.put("newsInformationId", informationId);
        requestTag = ServerUrls.subscriptionNewsRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByNewsInformationId", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The spinner only appears for user-triggered loads, so the quiet call from
                // initListener shows no dialog.
                if (showModel)
                    DialogHelper.showLoading(CommonWebViewActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String resultStr = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int status = jsonObject.getInt("status");

                    if (status == 200) {
                        // Example: a data array of 3 entries sets the label to "3个款式". An empty
                        // array leaves the label as it was and opens no dialog.
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            styleNumberTv.setText(jsonObject.getJSONArray("data").length() + "个款式");
                            if (showModel){
                                RelationStyleDialog relationStyleDialog = new RelationStyleDialog(CommonWebViewActivity.this,
                                        R.style.my_dialog, jsonObject.getJSONArray("data"),informationId);
                                relationStyleDialog.show();
                            }
                        }
                    } else {
                        // A non-200 status toasts the server's message, in the quiet startup call
                        // too.
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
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
     * 收藏资讯详情
     */
    private void addCollect() {
        // Unlike cancelCollect, this sends the information id itself as collectId, with type 3, to
        // follow.action. It returns early when the user is redirected to log in or no userId is
        // stored.
        Map<String, Object> map = new HashMap<>();
        if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) return;
        String userId = SpUtils.get(this, "userId", "").toString();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) return;
        map.put("userId", userId);
        map.put("collectId", informationId);
        map.put("type", 3);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("follow.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(CommonWebViewActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String resultStr = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int status = jsonObject.getInt("status");

                    if (status == 200) {
                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object. That exception is caught below and only logged, so the bar stays
                        // unchanged.
                        if (jsonObject.getJSONObject("data") != null) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data.getBoolean("isCollect")) {
                                collected = true;
                                showLongToast(getString(R.string.zmd_liked_success));
                                collectTv.setText(getString(R.string.zmd_liked));
                                collectIv.setImageResource(R.mipmap.icon_like_selected_news);
                                // Stores the new record id as text, for example 57 becomes "57",
                                // so that a later cancelCollect can send it.
                                collectId = data.getInt("collectId") + "";
                                Intent intent = new Intent("com.broadcast.refreshInformation");
                                sendOrderedBroadcast(intent, null);
                            } else {
                                showLongToast(getString(R.string.zmd_liked_failed));
                                collectTv.setText(getString(R.string.zmd_like));
                                collectIv.setImageResource(R.mipmap.icon_like_news);
                            }
                        }
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLongToast(getString(R.string.zmd_liked_failed));
                DialogHelper.dismissLoading();
                collectIv.setImageResource(R.mipmap.icon_like_news);
            }
        });
    }

    /**
     * 查询当前网址是否已收藏过或已收藏过
     *
     * @param informationId 资讯id
     */
    private void checkCollectStatus(int informationId) {
        // Runs at the end of initView. Without a stored userId it returns, so collected keeps its
        // default false and the icon stays unchanged.
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) return;
        map.put("userId", userId);
        map.put("collectId", informationId);
        map.put("type", 3);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        // The error, start and complete callbacks are empty, so a failed lookup leaves the icon
        // and flags unchanged.
        apiClient.get("getCollectByUserIdCollectId.action", map, new ResultCallback<ShopResponse<IsFollowGoodsModel>>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ShopResponse<IsFollowGoodsModel> response) {
                // Sets the flag and icon from the response. When collected, the record id is kept
                // as collectId for a later cancel.
                collected = response.getData().isIsCollect();
                if (collected){
                    collectIv.setImageResource(R.mipmap.icon_like_selected_news);
                    collectId = response.getData().getId() + "";
                } else {
                    collectIv.setImageResource(R.mipmap.icon_like_news);
                }
            }
        });
    }

    /**
     * 资讯详情
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void loadInformation(int informationId) {
        // Called from onCreate only when the intent has no URL but has an id. Requires API 23
        // because it ends in initView.
        Map<String, Object> map = new HashMap<>();
        map.put("id", informationId);

        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.get("getNewsInformationById", map, new ResultCallback<ShopResponse<InformationModel.DataBean>>() {

            @Override
            public void onComplete() {
            }

            // Without the record the page cannot load, so the user sees an error toast and the
            // activity closes.
            @Override
            public void onError(Throwable e) {
                showLongToast("数据异常，请稍后重试");
                finish();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ShopResponse<InformationModel.DataBean> response) {
                // Starts as true and is cleared only when the record has a non-empty H5 URL and
                // initView has run. A null data or an empty URL toasts and finishes.
                boolean exception = true;
                InformationModel.DataBean data = response.getData();
                if (data != null) {
                    url = data.getH5Url();
                    title = data.getTitle();
                    littlePic = data.getLittlePic();
                    describe = data.getDescribe();
                    isLook = data.getIsLook();
                    isVip = data.getIsVip();
                    // Repeats the isVip and isLook handling of initListener for the values from
                    // the record.
                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isVip)) {
                        shareLl.setVisibility(View.GONE);
                    }

                    if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isVip)) isVip = "";

                    if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isLook)) isLook = "";

                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(url)) {
                        initView();
                        exception = false;
                    }
                }
                if (exception) {
                    showLongToast("数据异常，请稍后重试");
                    finish();
                }
            }
        });
    }

    /**
     * 高级订阅号图文
     */
    private void loadSubscriptionNews(String subscriptionNewsId) {
        // Reached from shouldOverrideUrlLoading for links carrying the "myweb:advance:" prefix. It
        // fetches the subscription news by id and opens ChooseMaterialTypeActivity with its
        // pictures.
        Map<String, Object> map = new HashMap<>();
        map.put("id", subscriptionNewsId);

        requestTag = ServerUrls.subscriptionNewsRemoteUrl;
        showLoadingDialog();
        apiClient.get("getSubscriptionNewsVoById", map, new ResultCallback<ShopResponse<ProInformationNewModel.DataBean>>() {

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(CommonWebViewActivity.this,"");
            }

            @Override
            public void onSuccess(ShopResponse<ProInformationNewModel.DataBean> response) {
                DialogHelper.dismissLoading();
                ProInformationNewModel.DataBean data = response.getData();

                Intent intent = new Intent(CommonWebViewActivity.this, ChooseMaterialTypeActivity.class);
                JSONArray pictures = new JSONArray();
                JSONArray showPicsByInformation = new JSONArray();

                // Builds two arrays at the same indices: relative picture paths and full picture
                // URLs. For example, two pictures give two arrays of two strings each.
                for (int i = 0; i < data.getSubscriptionNewsPicUrls().size(); i++) {
                    pictures.put(data.getSubscriptionNewsPicUrls().get(i).getRelativePicUrl());
                    showPicsByInformation.put(data.getSubscriptionNewsPicUrls().get(i).getPicUrl());
                }

                intent.putExtra("picsByInformation", pictures.toString());
                intent.putExtra("showPicsByInformation", showPicsByInformation.toString());
                // The id is passed as a string, so it is concatenated with "".
                intent.putExtra("subscriptionNewsId", data.getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 点赞，并把已点赞的资讯id保存到本地
     */
    private void praise() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", informationId);
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("praise.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String resultStr = new String(responseBody.bytes());
                    if (new JSONObject(resultStr).getInt("status") == 200) {
                        if (CommonUtils.isEmptyOrNull(SpUtils.get(CommonWebViewActivity.this, "praiseNumber", "").toString())) {
                            praiseIds.add("" + informationId);
                            SpUtils.put(CommonWebViewActivity.this, "praiseNumber", JsonUtils.listToJson(praiseIds));
                        } else {
                            praiseIds = JsonUtils.jsonToStringList(SpUtils.get(CommonWebViewActivity.this, "praiseNumber", "").toString());
                            praiseIds.add(0, "" + informationId);
                            SpUtils.put(CommonWebViewActivity.this, "praiseNumber", JsonUtils.listToJson(praiseIds));
                        }
                    } else {
                        showLongToast("点赞失败");
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLongToast("点赞失败");
            }
        });
    }

    /**
     * Called from onCreate when the intent has a URL, or from loadInformation once the URL is
     * known. Requires API 23 for View.setOnScrollChangeListener.
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initData();
        initBackButton();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(title)) {
            // Titles of up to 6 characters go in the title bar. Longer, null or empty titles show
            // the generic "详情" label, so a 10-character title falls back to it.
            if (title.length() <= 6) {
                showMessage(title);
            } else {
                showMessage("详情");
            }
        } else {
            showMessage("详情");
        }

        // Posting to swipeContainer defers the load to the message queue. setRefreshing(true)
        // shows the spinner until onPageFinished clears it.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
                String url2 = "";
                // The query joins with "&" when the URL already has "?". For example, url
                // "page?x=1" with token "t" gives "page?x=1&source=app&token=t", and "page" with
                // no token gives "page?source=app".
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(token)) {
                    if (url.indexOf("?") != -1) {
                        url2 = url + "&source=app&token=" + token;
                    } else {
                        url2 = url + "?source=app&token=" + token;
                    }
                } else {
                    if (url.indexOf("?") != -1) {
                        url2 = url + "&source=app";
                    } else {
                        url2 = url + "?source=app";
                    }
                }
                // The IP and token are sent both as request headers and, through the "&x-real-ip="
                // suffix, as a query parameter. The suffix can always use "&" because url2 already
                // has "?".
                headers = new HashMap<>();
                headers.put("real_ip", ServerUrls.localIp);
                headers.put("token", token);
                webView.loadUrl(url2 + "&x-real-ip=" + ServerUrls.localIp,headers);
            }
        });

        // isLook is "" here whenever it was missing, so pages without it hide both the collect and
        // share buttons.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isLook)) {
            collectLl.setVisibility(View.GONE);
            shareLl.setVisibility(View.GONE);
        }

        if (isVip.equals("ok")){
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(isLook)){
                if (!isLook.equals("1")){
                    // The cast assumes the WebView's parent is a LinearLayout. The WebView then
                    // takes the full screen height and the match-parent width.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                    params.height = ContextUtilsKt.getScreenHeight(this);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(params);
                }
            }
        }


        // JavaScript is needed for the injected click scripts and the bridge objects registered
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored in the app's cache
        // directory set just below.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 缓存最多8M
        webView.getSettings().setDatabaseEnabled(true);
        String cacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // The result is the default user agent followed by "/", the app version name and "
        // zmd.app", which lets pages see that they run inside the app.
        String new_user_agent = webView.getSettings().getUserAgentString() + "/" + AppUtils.getVersionName() + " zmd.app";
        webView.getSettings().setUserAgentString(new_user_agent);

        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades messageView in with scroll. For example, scrollY 0 gives alpha 0, 100
                // gives 0.2, and 500 or more gives 1.
                if (scrollY <= 0) {
                    messageView.setAlpha(0f);
                } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                    float alpha = (float) scrollY / scrollThreshold;
                    messageView.setAlpha(alpha);
                } else {
                    messageView.setAlpha(1f);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            // The first setRefreshing(false) stops the spinner at once. The delayed Runnable
            // clears it again and injects the three click scripts 1500 ms later, so only elements
            // present at that moment get the handlers.
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                swipeContainer.setRefreshing(false);
                swipeContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                        injectImageClickScript();
                        injectLinkScript();
                        injectGoodsButtonScript();
                    }
                }, 1500L);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            // A URL containing "myweb:advance:" has the prefix stripped to get the id, so
            // "myweb:advance:88" loads subscription news "88". The check below still runs
            // afterwards.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                if (url1.indexOf("myweb:advance:") != -1){
                    String subscriptionNewsId = url1.replace("myweb:advance:", "");
                    loadSubscriptionNews(subscriptionNewsId);
                }

                // Only the original page URL is reloaded, again with source, token, IP and
                // headers, before returning false. Returning true for any other URL stops the
                // WebView from loading it, so other pages are reached only through the bridges.
                if (url.equals(url1)) {
                    String sep = url.indexOf("?") != -1 ? "&" : "?";
                    String query = com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(token) ? "source=app" : "source=app&token=" + token;
                    view.loadUrl(url + sep + query + "&x-real-ip=" + ServerUrls.localIp,headers);
                    return false;
                } else{
                    return true;
                }
            }
        });

        // These names must match the window objects that the injected scripts call: imagelistner,
        // linkGoodsListner and checkGoodsListner.
        webView.addJavascriptInterface(new ImageJsInterface(), "imagelistner");
        webView.addJavascriptInterface(new LinkJsInterface(), "linkGoodsListner");
        webView.addJavascriptInterface(new GoodsJsInterface(), "checkGoodsListner");

        // Loads the saved praise ids so that later praises add to the stored list instead of
        // replacing it.
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(SpUtils.get(this, "praiseNumber", "").toString())) {
            praiseIds = JsonUtils.jsonToStringList(SpUtils.get(this, "praiseNumber", "").toString());
        }

        /**
         * 检查是否应该显示为已收藏状态
         */
        checkCollectStatus(informationId);
    }

    public class ImageJsInterface {
        @JavascriptInterface
        public void openImage(String img, int count, int lenght) {
            imgArray = new JSONArray();
            imgArray.put(img);
            Intent intent = new Intent(CommonWebViewActivity.this, ViewPagerActivity.class);
            intent.putExtra("imgs", imgArray.toString());
            intent.putExtra("position", 0);
            intent.putExtra("webView", "1");
            startActivity(intent);
        }
    }

    /**
     * Exposed as window.linkGoodsListner and called with the href of any clicked anchor.
     */
    public class LinkJsInterface {
        @JavascriptInterface
        public void openGoods(String url) {
            // Removes the query string. For example, ".../goods/detail/123?from=x" becomes
            // ".../goods/detail/123", and the id extracted below is then "123".
            if (url.indexOf("?") != -1) {
                url = url.replace(url.substring(url.indexOf("?")), "");
            }

            // Links without "/goods/detail/", or with an empty id after it, do nothing here. Goods
            // opened this way carry source "2" and the current information id.
            if (url.indexOf("/goods/detail/") != -1) {
                String goodsId = url.substring(url.indexOf("/goods/detail/")).replace("/goods/detail/", "");
                Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailActivity.class);
                intent.setClass(CommonWebViewActivity.this, GoodsDetailActivity.class);

                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(goodsId)) {
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("source", "2");
                    intent.putExtra("newsInformationId", informationId + "");
                    startActivity(intent);
                }
            }
        }
    }

    //网页中商品、店铺等跳转的JS接口
    public class GoodsJsInterface {
        /**
         * Called from injected image and button scripts with an attribute value as the goods id,
         * and opens the goods detail page without the news extras.
         */
        @JavascriptInterface
        public void checkGoods(String goodsId) {
            Intent intent = new Intent(CommonWebViewActivity.this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpFootNavPage(int pageId) {
            if (pageId == 6) {
                Intent intent = new Intent(CommonWebViewActivity.this, ShopAndGoodsListActivity.class);
                intent.putExtra("searchType", getString(R.string.zmd_supplier));
                startActivity(intent);
            } else {
                startActivity(new Intent(CommonWebViewActivity.this, MainActivity.class));
                Intent intent = new Intent("com.broadcast.changeMainPage");
                intent.putExtra("currentItem", pageId);
                sendBroadcast(intent);
            }
            finish();
        }

        @JavascriptInterface
        public String getUserId() {
            return SpUtils.get(CommonWebViewActivity.this, "userId", "").toString();
        }

        @JavascriptInterface
        public void jumpShopHome(String shopId) {
            Intent intent = new Intent(CommonWebViewActivity.this, ShopDetailActivity.class);
            intent.putExtra("shopId", shopId);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getToken() {
            return token == null ? "" : token;
        }

        @JavascriptInterface
        public void jumpMidousign() {
            Intent intent = new Intent(CommonWebViewActivity.this, MdqHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 查询资讯关联的商品
     */
    private void loadGoods(final boolean showDialog) {
        // Requests the first page, with a size of 100 and sort 10, of goods linked to
        // informationId. The label count is the size of the returned list.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 100);
        map.put("sort", 10);
        map.put("newsInformationId", informationId);
        requestTag = ServerUrls.productRemoteUrl;
        showLoadingDialog();
        apiClient.get("findPageByNewsInformationId", map, new ResultCallback<ShopResponse<GoodsModel>>() {

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                // As in loadStyles, the spinner only appears when the user asked for the dialog.
                if (showDialog)
                    DialogHelper.showLoading(CommonWebViewActivity.this,"");
            }

            @Override
            public void onSuccess(ShopResponse<GoodsModel> response) {
                DialogHelper.dismissLoading();
                // The list is kept in goodsList, which is passed to RelationGoodsDialog. A null or
                // empty list returns before the label is touched.
                goodsList = response.getData().getData();
                if (goodsList == null) return;

                if (goodsList.size() == 0) {
                    return;
                } else {
                    // Example: 4 goods make the label visible with the text "4个商品".
                    showGoodsTv.setVisibility(View.VISIBLE);
                    showGoodsTv.setText(goodsList.size() + "个商品");
                }

                if (showDialog)
                    if (CollectionUtils.isNotEmpty(goodsList)) {
                        RelationGoodsDialog relationGoodsDialog = new RelationGoodsDialog(CommonWebViewActivity.this,
                                R.style.my_dialog, informationId, goodsList);
                        relationGoodsDialog.show();
                    }
            }
        });
    }

    /**
     * Only failures reach the user, as a toast with the throwable's message. Start, result and
     * cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showLongToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Filled by each loadGoods result and handed to RelationGoodsDialog.
     */
    private List<GoodsModel.DataBean> goodsList;

    /**
     * Each img element gets an onclick: an image with a shop-shopid attribute opens that shop, one
     * with good-goodsId opens those goods, and any other opens its src in the image viewer.
     */
    private void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        if(this.getAttribute('shop-shopid'))" +
                "        {  " +
                "            window.checkGoodsListner.jumpShopHome(this.getAttribute('shop-shopid'));  " +
                "        }  " +
                "        else if(this.getAttribute('good-goodsId'))" +
                "        {  " +
                "            window.checkGoodsListner.checkGoods(this.getAttribute('good-goodsId'));  " +
                "        }  " +
                "        else" +
                "        {  " +
                "            window.imagelistner.openImage(this.src,i,objs.length);  " +
                "        }  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Every anchor element gets an onclick that passes its resolved href to openGoods, which acts
     * only on goods detail links.
     */
    private void injectLinkScript() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.linkGoodsListner.openGoods(this.href);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * getElementsByClassName with "button commodity" matches elements that have both classes. A
     * click sends the element's value attribute as the goods id.
     */
    private void injectGoodsButtonScript() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByClassName(\"button commodity\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.checkGoodsListner.checkGoods(this.getAttribute('value'));  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Order matters: the layout must be set and bound before initListener, which touches views,
     * and initListener must run before the URL check because it reads url and informationId from
     * the intent.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);
        initListener();
        // Without a URL the page is built from the server record when an id is known. With
        // neither, the activity toasts an error and closes.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(url)) {
            if (informationId != -1) {
                loadInformation(informationId);
            } else {
                showLongToast("数据异常，请稍后重试");
                finish();
            }
        } else {
            initView();
        }
    }

    /**
     * 下拉刷新时重新加载页面
     */
    @Override
    public void onRefresh() {
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(token)) {
            if (url.indexOf("?") != -1) {
                webView.loadUrl(url + "&source=app&token=" + token);
            } else {
                webView.loadUrl(url + "?source=app&token=" + token);
            }
        } else {
            if (url.indexOf("?") != -1) {
                webView.loadUrl(url + "&source=app");
            } else {
                webView.loadUrl(url + "?source=app");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView.canGoBack()) {
            webView.goBack();
        }
    }
}
