/*
 * Drives the account page: it shows the signed-in user's profile, balances, order-status badges
 * and service cards, and routes each tap to a screen or to the login page. Login state is read
 * from SpUtils keys ("token", "userId"). It is refreshed by onResume, by pull-to-refresh and by
 * login/logout broadcasts, which call loadUserInfo, loadPageCount and loadLoanInfo; their
 * callbacks fill userInfo, pageCountInfo and loanInfo, and the update* methods redraw the cards
 * from those fields. Changing the avatar is a chain: picker dialog, camera or gallery, crop
 * screen, compression, multipart upload, then an updateUser call that reloads the profile. Views
 * are bound by ButterKnife in onCreateView before initView and createContentView run, because both
 * use the bound fields.
 */
package com.valdetix.zmd.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ClipImageActivity;
import com.valdetix.zmd.activity.FeedBackActivity;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.MessageListPageActivity;
import com.valdetix.zmd.activity.MyInfoActivity;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.SettingActivity;
import com.valdetix.zmd.activity.balance.MyBalancePageActivity;
import com.valdetix.zmd.activity.bigtree.BigTreeHomeActivity;
import com.valdetix.zmd.activity.doujin.MyDouJinActivity;
import com.valdetix.zmd.activity.information.InformationCollectActivity;
import com.valdetix.zmd.activity.information.VipInformationActivity;
import com.valdetix.zmd.activity.midouqian.MdqHomeActivity;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.activity.neworder.SubstituteListOrderActivity;
import com.valdetix.zmd.activity.shop.GoodsCollectActivity;
import com.valdetix.zmd.adapter.my.GridMenuAdapter;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.InfoVipPurchaseDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.model.my.MyPageCountModel;
import com.valdetix.zmd.model.userModel.UserInfoModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.ContextUtilsKt;
import com.valdetix.zmd.util.api.GlobalData;
import com.valdetix.zmd.util.api.ImageCompressor;
import com.valdetix.zmd.widget.CircleImageView;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Classname MyFragment
 * @Description 我的
 */
public class MyFragment extends BaseFragment {
    /**
     * Shows the user's name, falling back to the mobile number; clearLoginState resets it to the
     * sign-in prompt, and tapping it opens the profile editor or the login page.
     */
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.edit_info_iv)
    ImageView editInfoIv;
    @BindView(R.id.message_ll)
    FrameLayout messageLl;
    /**
     * Each *CountTv field below is a numeric badge filled by setCountBadge from pageCountInfo;
     * logging out hides them all.
     */
    @BindView(R.id.batch_confirmed_count_tv)
    TextView batchConfirmedCountTv;
    @BindView(R.id.batch_pending_payment_tv)
    TextView batchPendingPaymentTv;
    @BindView(R.id.batch_stock_up_count_tv)
    TextView batchStockUpCountTv;
    @BindView(R.id.batch_wait_collect_goods_tv)
    TextView batchWaitCollectGoodsTv;
    @BindView(R.id.batch_exception_handling_count_tv)
    TextView batchExceptionHandlingCountTv;
    @BindView(R.id.collect_information_count_tv)
    TextView collectInformationCountTv;
    @BindView(R.id.collect_goods_count_tv)
    TextView collectGoodsCountTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.coupons_tv)
    TextView couponsTv;
    @BindView(R.id.find_match_count_tv)
    TextView findMatchCountTv;
    @BindView(R.id.find_confirmed_count_tv)
    TextView findConfirmedCountTv;
    @BindView(R.id.find_wait_purchase_count_tv)
    TextView findWaitPurchaseCountTv;
    @BindView(R.id.find_complete_count_tv)
    TextView findCompleteCountTv;
    @BindView(R.id.find_close_count_tv)
    TextView findCloseCountTv;
    @BindView(R.id.sheet_pending_payment_count_tv)
    TextView sheetPendingPaymentCountTv;
    @BindView(R.id.sheet_wait_deliver_goods_tv)
    TextView sheetWaitDeliverGoodsTv;
    @BindView(R.id.sheet_wait_collect_goods_count_tv)
    TextView sheetWaitCollectGoodsCountTv;
    @BindView(R.id.sheet_wait_order_batch_count_tv)
    TextView sheetWaitOrderBatchCountTv;
    @BindView(R.id.sheet_complete_count_tv)
    TextView sheetCompleteCountTv;
    /**
     * Unread-message badge: loadPageCount gives it a number, and the receiver shows or hides it on
     * the message broadcasts.
     */
    @BindView(R.id.have_message_dot)
    TextView haveMessageDot;

    /**
     * Clickable rows for each order status; initData attaches a tag-specific listener to each one,
     * so a tap opens the order list already filtered to that tag.
     */
    @BindView(R.id.batch_pending_payment_ll)
    LinearLayout batchPendingPaymentLl;
    @BindView(R.id.batch_stock_up_ll)
    LinearLayout batchStockUpLl;
    @BindView(R.id.batch_wait_collect_goods_ll)
    LinearLayout batchWaitCollectGoodsLl;
    @BindView(R.id.batch_exception_handling_ll)
    LinearLayout batchExceptionHandlingLl;
    @BindView(R.id.batch_confirmed_ll)
    LinearLayout batchConfirmedLl;

    @BindView(R.id.collect_goods_ll)
    LinearLayout collectGoodsLl;

    @BindView(R.id.find_ban_ll)
    LinearLayout findBanLl;
    @BindView(R.id.find_match_ll)
    LinearLayout findMatchLl;
    @BindView(R.id.find_confirmed_ll)
    LinearLayout findConfirmedLl;
    @BindView(R.id.find_wait_purchase_ll)
    LinearLayout findWaitPurchaseLl;
    @BindView(R.id.find_complete_ll)
    LinearLayout findCompleteLl;
    @BindView(R.id.find_complete_count_ll)
    LinearLayout findCompleteCountLl;
    @BindView(R.id.find_close_ll)
    LinearLayout findCloseLl;
    @BindView(R.id.find_close_count_ll)
    LinearLayout findCloseCountLl;
    @BindView(R.id.sheet_ll)
    LinearLayout sheetLl;
    @BindView(R.id.sheet_pending_payment_ll)
    LinearLayout sheetPendingPaymentLl;
    @BindView(R.id.sheet_wait_deliver_goods_ll)
    LinearLayout sheetWaitDeliverGoodsLl;
    @BindView(R.id.sheet_wait_collect_goods_ll)
    LinearLayout sheetWaitCollectGoodsLl;
    @BindView(R.id.sheet_wait_order_batch_ll)
    LinearLayout sheetWaitOrderBatchLl;
    @BindView(R.id.sheet_complete_ll)
    LinearLayout sheetCompleteLl;
    @BindView(R.id.batch_ll)
    LinearLayout batchLl;

    /**
     * Menu grid whose adapter is rebuilt by initMenuGrid from menuTitles and menuIcons; item
     * positions map to the cases in onMenuItemClick.
     */
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.balance_ll)
    LinearLayout balanceLl;
    @BindView(R.id.collect_information_ll)
    LinearLayout collectInformationLl;
    @BindView(R.id.coupons_ll)
    LinearLayout couponsLl;
    @BindView(R.id.setting_ll)
    LinearLayout settingLl;

    @BindView(R.id.head_iv)
    CircleImageView headIv;

    /**
     * Header whose top padding is raised by the status-bar height in createContentView.
     */
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart;
     * each must stay distinct.
     */
    private final static int CAMERA_REQUEST_CODE = 100;
    private final static int PICK_IMAGE_REQUEST_CODE = 101;
    private final static int CROP_REQUEST_CODE = 102;
    /**
     * Passed when asking for storage permission from the gallery option and from the share error
     * handler; handlePermissionResult shows a refusal toast for it.
     */
    private final static int WRITE_STORAGE_PERMISSION_REQUEST_CODE = 10;
    private final static int STORAGE_PERMISSION_RESULT_CODE = 20;

    /**
     * Cached from userInfo in setUserInfo; mobile is also copied into the static
     * AppConstants.mobile.
     */
    private String mobile;
    private String userName;
    private String headImageUrl = "";
    /**
     * Read from SpUtils in createContentView and onResume, and cleared by clearLoginState;
     * uploadHeadIcon sends it as a header only when it is non-empty.
     */
    private String token;

    /**
     * One Intent shared by most click handlers: each handler sets its target class, and sometimes
     * extras, on this same object before calling startActivity. It is created in initView.
     */
    private Intent jumpIntent;
    private MyBroadCaseReceiver broadCastReceiver;
    private UserInfoModel userInfo;
    /**
     * Built once on first use and kept, so later taps reuse the same dialog.
     */
    private AlertDialog photoDialog;

    /**
     * Filled in initView from string resources; its order must match menuIcons and the position
     * cases in onMenuItemClick.
     */
    public String[] menuTitles;

    /**
     * Five icons, index for index with menuTitles.
     */
    public int[] menuIcons = {
            R.mipmap.mine_icon_balance_replace, R.mipmap.mine_icon_flash_black,
            R.mipmap.mine_icon_share, R.mipmap.mine_icon_userguide, R.mipmap.mine_icon_suggestion};

    public GridMenuAdapter menuAdapter;

    /**
     * Camera target file. It is recreated before each picker dialog, saved across instance-state
     * loss, and read back when the camera result arrives.
     */
    private File tempPhotoFile;

    /**
     * Filled by loadLoanInfo and read by updateBaitiaoStatus; null shows the not-opened state.
     */
    private LousInfoModel loanInfo;
    /**
     * Filled by loadPageCount. The big-tree and gold card clicks do nothing until it is loaded.
     */
    private MyPageCountModel pageCountInfo;

    /**
     * Opens the order list with category "4" and the given status tag. A new local Intent is built
     * here, so the shared jumpIntent field and its extras are left alone.
     */
    private void openBatchOrder(String tagName, View v) {
        Intent jumpIntent;
        // redirectToLoginIfNeeded is used as a guard across this file: a false result lets the
        // action go ahead, and a true result leaves navigation to that helper.
        if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
            jumpIntent = new Intent();
            jumpIntent.setClass(getActivity(), MyOrderActivity.class);
            jumpIntent.putExtra("orderCategory", "4");
            jumpIntent.putExtra("typeName", "批量订单");
            jumpIntent.putExtra("tagName", tagName);
            startActivity(jumpIntent);
        }
    }

    /**
     * Same pattern as openBatchOrder but with category "1", for the status rows bound by
     * bindFindTag.
     */
    private void openFindOrder(String tagName, View v) {
        Intent jumpIntent;
        if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
            jumpIntent = new Intent();
            jumpIntent.setClass(getActivity(), MyOrderActivity.class);
            jumpIntent.putExtra("orderCategory", "1");
            jumpIntent.putExtra("typeName", "找版订单");
            jumpIntent.putExtra("tagName", tagName);
            startActivity(jumpIntent);
        }
    }

    /**
     * Same pattern with category "3", used by the rows bound in bindSheetTag.
     */
    private void openPrintOrder(String tagName, View v) {
        Intent intent;
        if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
            intent = new Intent();
            intent.setClass(getActivity(), MyOrderActivity.class);
            intent.putExtra("orderCategory", "3");
            intent.putExtra("typeName", "打版订单");
            intent.putExtra("tagName", tagName);
            startActivity(intent);
        }
    }

    // 更新用户头像地址 状态码200时重新加载用户信息
    private void updateHeadImage(final String uploadHeadUrl) {
        // Sends the uploaded image URL and the stored user id. With no stored id it returns before
        // any request, so the new avatar is never saved.
        Map<String, Object> map = new HashMap<>();
        map.put("imgUrl", uploadHeadUrl);
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("id", userId);
        // Sets the shared requestTag to the user-update base URL before posting through apiClient.
        requestTag = ServerUrls.userUpdateBaseUrl;
        showLoadingDialog();
        apiClient.post("updateUser.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onNext(ResponseBody response) {
                DialogHelper.dismiss();
                try {
                    // The raw body is read as a string and parsed by hand. Non-200 statuses show
                    // the server's "message" as a toast; parse and read errors are only printed.
                    String responseString = new String(response.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // On success the profile is reloaded, and setUserInfo then shows the
                            // new avatar through imgUrl.
                            loadUserInfo();
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismiss();
            }

            @Override
            public void onFinish() {
                DialogHelper.dismiss();
            }

            @Override
            public void onBegin() {
                DialogHelper.show(getActivity(), "");
            }
        });
    }

    // 上传头像文件 成功后更新用户头像地址
    private void uploadHeadIcon(String filePath) {
        // The file is sent whole as a multipart/form-data body. The caller passes either the
        // compressed file or the cropped original.
        File mFile = new File(filePath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        requestTag = ServerUrls.uploadBaseUrl;
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Accept", "application/json");
        headMap.put("version", ServerUrls.appVersion);
        headMap.put("fromType", ServerUrls.fromType);
        headMap.put("regid", BaseApplication.getInstance().getMessageId());
        // The language header is "en_US" only for an English locale; any other locale, or a null
        // one, sends "zh_CN".
        Locale locale = com.valdetix.zmd.Http.novate.util.CommonUtils.getLocale(getContext());
        String language;
        if (null != locale && "en".equals(locale.getLanguage())) {
            language = "en_US";
        } else {
            language = "zh_CN";
        }
        headMap.put("m-language", language);
        if (!CommonUtils.isEmptyOrNull(token)) {
            headMap.put("token", token);
        }
        // Rebuilds the shared apiClient field around the upload base URL with these headers. The
        // token header is added only when a token is stored.
        apiClient = new HttpRequest2.HttpRequestBuilder(getActivity())
                .connectTimeout(20)
                .writeTimeout(15)
                .baseUrl(requestTag)
                .addConverterFactory(GsonConverterFactory.create())
                .addHeaders(headMap)
                .addLog(true)
                .build();
        // On status 200 the "data" field holds the stored image URL, which is passed to
        // updateHeadImage as the next step of the chain.
        apiClient.uploadHeadIcon("uploadHeadIcon.action", photoRequestBody, new ResponseSubscriber<ResponseBody>(
                getActivity()) {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String responseString = new String(response.bytes());
                    // The loading dialog is dismissed as soon as the body is read, before parsing,
                    // so a JSON error still clears it.
                    DialogHelper.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            String uploadHeadUrl = jsonObject.getString("data");
                            updateHeadImage(uploadHeadUrl);
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismiss();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.show(getActivity(), "头像上传中...");
            }
        });
    }

    // 验证文件夹存在 不存在则新建 返回该路径
    private static String ensureDirectory(String dirPath) {
        // An empty or null path returns "" and creates nothing. Otherwise missing parent folders
        // are made with mkdirs, whose result is not checked, and the same path comes back.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs(); // 创建文件夹
        }
        return dirPath;
    }

    /**
     * 创建用于保存拍照后照片的文件
     */
    private void createTempPhotoFile() {
        // Files go in an "image" folder under external storage and are named from
        // System.currentTimeMillis() plus ".jpg", so each call gives a new name.
        tempPhotoFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
    }

    /**
     * A new temp file is made on every open, before the dialog shows, so the camera option always
     * writes to a fresh file.
     */
    private void showImagePickerDialog() {
        createTempPhotoFile();
        if (photoDialog == null) {
            photoDialog = new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Option 0 is the camera and any other index is the gallery, matching
                            // the order of the two item labels.
                            if (which == 0) {
                                //单独处理android 6.0 运行时权限
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // Asks for camera and storage together with request code 1.
                                    // That code matches neither branch in handlePermissionResult,
                                    // so no toast follows, and the user has to tap the option
                                    // again once permission is granted.
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    Intent openCameraIntent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The temp path is registered in MediaStore and the returned
                                    // content Uri is passed as EXTRA_OUTPUT. The camera result
                                    // handler later reads the same file through tempPhotoFile.
                                    ContentValues values = new ContentValues(1);
                                    values.put(MediaStore.Images.Media.DATA, tempPhotoFile.getAbsolutePath());
                                    openCameraIntent.putExtra(
                                            MediaStore.EXTRA_OUTPUT,
                                            getActivity().getContentResolver().insert(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                                }
                            } else {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_REQUEST_CODE);
                                } else {
                                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Wrapping the pick intent in a chooser lets the user pick
                                    // among installed gallery apps; the result comes back under
                                    // PICK_IMAGE_REQUEST_CODE.
                                    Intent wrapperIntent = Intent.createChooser(pickIntent, "请选择图片");
                                    startActivityForResult(wrapperIntent, PICK_IMAGE_REQUEST_CODE);
                                }
                            }
                        }
                    })
                    .create();
        }
        // The dialog is shown only when it is not already visible, so a double tap does not stack
        // it.
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    /**
     * ImageCompressor calls back with a compressed file, or possibly null. uploadSelectedImage
     * then uploads that file, or the original path if there is none.
     */
    private void processHeadImage(String imgUrl) {
        File sourFile = new File(imgUrl);
        ImageCompressor.compress(sourFile, file -> uploadSelectedImage(imgUrl, file));
    }

    /**
     * Only grantResults[0] is checked. Request code 10 shows a toast only on refusal, code 20
     * shows one for either outcome, and other codes do nothing here.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showLongToast(getString(R.string.zmd_permiss_no_allow));
            }
        }
        if (requestCode == STORAGE_PERMISSION_RESULT_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLongToast(getString(R.string.zmd_permiss_allow));
            } else {
                showLongToast(getString(R.string.zmd_permiss_no_allow));
            }
        }
    }

    /**
     * Returns the page to its logged-out look. It rebuilds the menu grid first, which drops any
     * message count set on the old adapter, then removes the three stored login keys.
     */
    private void clearLoginState() {
        initMenuGrid();
        SpUtils.remove(getActivity(), "token");
        SpUtils.remove(getActivity(), "userId");
        SpUtils.remove(getActivity(), "userInfoModel");
        token = "";
        editInfoIv.setVisibility(View.GONE);
        loginTv.setText(getString(R.string.click_sign_in));
        headIv.setImageResource(R.mipmap.photo_man);
        // userInfo and loanInfo are nulled before the update calls, because each of them checks
        // for null to choose its not-opened branch.
        userInfo = null;
        loanInfo = null;
        updateBaitiaoStatus();
        updateVipStatus();
        // With userInfo null, updateMdqStatus takes its first branch and never reads these
        // amounts, so nulls are fine here.
        updateMdqStatus(null, null);
        // Empty strings fall through to the default case and clear the gold label; a null here
        // would fail in the String switch.
        updateGoldStatus("", "");
        // Null hides the big-tree card.
        updateBigTreeVisibility(null);
        collectInformationCountTv.setText("0");
        collectGoodsCountTv.setText("0");
        balanceTv.setText("0");
        couponsTv.setText("0");
        haveMessageDot.setVisibility(View.GONE);
        sheetCompleteCountTv.setVisibility(View.GONE);
        findMatchCountTv.setVisibility(View.GONE);
        findConfirmedCountTv.setVisibility(View.GONE);
        findWaitPurchaseCountTv.setVisibility(View.GONE);
        findCompleteCountTv.setVisibility(View.GONE);
        findCloseCountTv.setVisibility(View.GONE);
        sheetPendingPaymentCountTv.setVisibility(View.GONE);
        sheetWaitDeliverGoodsTv.setVisibility(View.GONE);
        sheetWaitCollectGoodsCountTv.setVisibility(View.GONE);
        sheetWaitOrderBatchCountTv.setVisibility(View.GONE);
        batchConfirmedCountTv.setVisibility(View.GONE);
        batchPendingPaymentTv.setVisibility(View.GONE);
        batchStockUpCountTv.setVisibility(View.GONE);
        batchWaitCollectGoodsTv.setVisibility(View.GONE);
        batchExceptionHandlingCountTv.setVisibility(View.GONE);
        sheetWaitOrderBatchCountTv.setVisibility(View.GONE);
    }

    /**
     * Sends an empty parameter map. The server's loan record fills loanInfo and redraws the card.
     */
    private void loadLoanInfo() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.loanBaseUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", map, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onSuccess(ShopResponse<LousInfoModel> httpResult) {
                loanInfo = httpResult.getData();
                DialogHelper.dismiss();
                if (loanInfo != null) {
                    // The record id is kept under "lousId" for other screens. requireActivity
                    // throws if the fragment is detached by the time the response arrives.
                    SpUtils.put(requireActivity(), "lousId", loanInfo.getId());
                }
                // Runs even when data is null, so a missing record shows the not-opened text.
                updateBaitiaoStatus();
            }

            @Override
            public void onError(Throwable ex) {
                DialogHelper.dismiss();
            }

            @Override
            public void onStart() {
                DialogHelper.show(getActivity(), "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Turns a Uri into a file path. A null Uri returns null, a Uri with no scheme or with a file
     * scheme returns its path, and a content Uri is looked up through the MediaStore DATA column.
     * Any other scheme, an empty cursor or a missing column also returns null.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, even if no row was read.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Gets the user total from getUserCount.action and passes it to shareApp, so the share sheet
     * opens only after this request succeeds.
     */
    private void loadUserCount() {
        HashMap<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.userBaseUrl;
        showLoadingDialog();
        apiClient.post("getUserCount.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    String str = new String(response.bytes());
                    JSONObject jsonObject = new JSONObject(str);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // The integer "data" is turned into a string for the share text; for
                        // example, 1234 becomes "已有1234人在使用".
                        shareApp(jsonObject.getInt("data") + "");
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
                    DialogHelper.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismiss();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.show(getActivity(), "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Builds a share card from a web link made of signUpCouponUrl plus the stored user id, a logo
     * thumbnail, a title, and a description that includes viewCount. It then opens the share board
     * at the bottom with round icons and four targets. Errors go to shareListener.
     */
    private void shareApp(String viewCount) {
        UMImage image = new UMImage(getActivity(), R.mipmap.logo_512_yellow);
        image.setThumb(new UMImage(getActivity(), R.drawable.thumb));
        //分享配置
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);//是否显示取消按钮
        UMWeb web = new UMWeb(ServerUrls.signUpCouponUrl + SpUtils.get(getActivity(), "userId", "").toString());
        web.setTitle("〖鞋链通〗足不出户找鞋材，免费找，找料快，鞋讯新！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("鞋帮必备APP，已有" + viewCount + "人在使用");//描述
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setCallback(shareListener).open(config);
    }

    /**
     * Fetches every badge count in one call, then updates the message dot, the saved-item totals,
     * the menu badge, the service cards and all fifteen order badges from the same model.
     */
    private void loadPageCount() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.userBaseUrl;
        showLoadingDialog();
        apiClient.post("getUserIndexCount.action", map, new ResultCallback<ShopResponse<MyPageCountModel>>() {
            @Override
            public void onSuccess(ShopResponse<MyPageCountModel> httpResult) {
                pageCountInfo = httpResult.getData();
                // Posts the same counts to the shared store in GlobalData so other observers
                // receive them.
                GlobalData.INSTANCE.getMyPageCountStore().postValue(pageCountInfo);
                // The unread count must parse as an integer. For example, 120 shows "99+" on the
                // big dot, while 7 shows "7" on the small dot.
                int mainPageMsgNum = Integer.parseInt(pageCountInfo.getMessageUnreadCount());
                if (mainPageMsgNum >= 100) {
                    haveMessageDot.setText("99+");
                    haveMessageDot.setBackground(getResources().getDrawable(R.drawable.dot_yellow_big));
                } else {
                    haveMessageDot.setText(pageCountInfo.getMessageUnreadCount());
                    haveMessageDot.setBackground(getResources().getDrawable(R.drawable.dot_yellow));
                }
                // Blank parts count as 0, so "3" and "" show a total of 3.
                int valueFirst = CommonUtils.isEmptyOrNull(pageCountInfo.getCollectSubscriptionCount()) ? 0 : Integer.parseInt(pageCountInfo.getCollectSubscriptionCount());
                int valueSecond = CommonUtils.isEmptyOrNull(pageCountInfo.getCollectNewsInformationCount()) ? 0 : Integer.parseInt(pageCountInfo.getCollectNewsInformationCount());
                collectInformationCountTv.setText(String.valueOf(valueFirst + valueSecond));//总和
                collectGoodsCountTv.setText(pageCountInfo.getCollectProductCount());
                couponsTv.setText(pageCountInfo.getDiscountCouponCount());

                // Only a trimmed value above zero updates the menu adapter. A zero or unparseable
                // value is ignored, and the adapter keeps whatever count it had.
                String payAnotherWaitPayCount = pageCountInfo.getPayAnotherWaitPayCount();
                if (!CommonUtils.isEmptyOrNull(payAnotherWaitPayCount)) {
                    try {
                        int orderMessageCount = Integer.parseInt(payAnotherWaitPayCount.trim());
                        if (orderMessageCount > 0) {
                            if (null != menuAdapter) {
                                menuAdapter.setMessageCount(orderMessageCount);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // The same big-tree status drives both visibility and label text.
                // updateBigTreeStatus needs it non-null unless the overdue amount is positive.
                updateBigTreeVisibility(pageCountInfo.getBigtreeStatus());
                updateMdqStatus(pageCountInfo.getSignOverdueAmount(), pageCountInfo.getSignUsableAmount());
                updateGoldStatus(pageCountInfo.getGoldStatus(), pageCountInfo.getGoldUsableAmount());
                updateBigTreeStatus(pageCountInfo.getBigtreeStatus(), pageCountInfo.getAvailQuotaAmount(), pageCountInfo.getOverdueAmount());
                // setCountBadge parses each value with Integer.parseInt, so every count field must
                // be an integer string.
                setCountBadge(findMatchCountTv, pageCountInfo.getAdvanceMatchCount());
                setCountBadge(findConfirmedCountTv, pageCountInfo.getAdvanceWaitConfirmCount());
                setCountBadge(findWaitPurchaseCountTv, pageCountInfo.getAdvanceWaitPurchaseCount());
                setCountBadge(findCompleteCountTv, pageCountInfo.getAdvanceCompleteCount());
                setCountBadge(findCloseCountTv, pageCountInfo.getAdvanceCancelCount());

                setCountBadge(sheetPendingPaymentCountTv, pageCountInfo.getSheetWaitPayCount());
                setCountBadge(sheetWaitDeliverGoodsTv, pageCountInfo.getSheetWaitDeliverCount());
                setCountBadge(sheetWaitCollectGoodsCountTv, pageCountInfo.getSheetWaitForReceivingCount());
                setCountBadge(sheetWaitOrderBatchCountTv, pageCountInfo.getSheetWaitPurchaseBatchCount());
                setCountBadge(sheetCompleteCountTv, pageCountInfo.getSheetCompleteCount());

                setCountBadge(batchConfirmedCountTv, pageCountInfo.getBatchWaitConfirmCount());
                setCountBadge(batchPendingPaymentTv, pageCountInfo.getBatchWaitPayCount());
                setCountBadge(batchStockUpCountTv, pageCountInfo.getBatchStockCount());
                setCountBadge(batchWaitCollectGoodsTv, pageCountInfo.getBatchWaitForReceivingCount());
                setCountBadge(batchExceptionHandlingCountTv, pageCountInfo.getBatchAbnormalCount());
            }

            @Override
            public void onError(Throwable ex) {
                // This request stops the pull-to-refresh spinner on both error and completion;
                // onStart is left empty, so no dialog is shown for it.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts the stored user id to getUserVoById.do. It returns early only when the stored value is
     * not a String.
     */
    private void loadUserInfo() {
        Map<String, String> map = new HashMap<>();
        Object storedUserId = SpUtils.get(BaseApplication.getInstance(), "userId", "");
        if (!(storedUserId instanceof String)) {
            return;
        }
        map.put("id", storedUserId.toString());
        requestTag = ServerUrls.userBaseUrl;
        showLoadingDialog();
        apiClient.post("getUserVoById.do", map, new ResultCallback<ShopResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ShopResponse<UserInfoModel> userInfoModelShopResponse) {
                // The field is set here and again at the start of setUserInfo, which also redraws
                // the header.
                userInfo = userInfoModelShopResponse.getData();
                setUserInfo(userInfoModelShopResponse.getData());
            }

            @Override
            public void onError(Throwable ex) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * If no user id is stored, only the login prompt is shown and the rest of userInfo is not
     * read. Otherwise userInfo must be non-null, because its getters are called directly.
     */
    private void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        if (CommonUtils.isEmptyOrNull(SpUtils.get(getActivity(), "userId", "").toString())) {
            loginTv.setText("点击登录");
            editInfoIv.setVisibility(View.GONE);
            return;
        }
        editInfoIv.setVisibility(View.VISIBLE);
        mobile = userInfo.getMobile();
        AppConstants.mobile = mobile;
        userName = userInfo.getName();
        // 没有昵称时显示手机号
        if (!CommonUtils.isEmptyOrNull(userName) && !userName.equals("null")) {
            loginTv.setText(userName);
        } else {
            loginTv.setText(mobile);
        }
        // Redrawn after this.userInfo has been set, since updateVipStatus reads the field, not the
        // argument.
        updateVipStatus();
        String newsVipExpiryDate = userInfo.getNewsVipExpiryDate();
        // Keeps "newsDate" in step with the server: it is written when an expiry date exists and
        // removed when it does not.
        if (!CommonUtils.isEmptyOrNull(newsVipExpiryDate)) {
            SpUtils.put(BaseApplication.getInstance(), "newsDate", newsVipExpiryDate);
        } else {
            SpUtils.remove(BaseApplication.getInstance(), "newsDate");
        }
        headImageUrl = userInfo.getImgUrl();
        // With an empty image URL the current image stays as it is, not reset to the placeholder.
        if (!CommonUtils.isEmptyOrNull(headImageUrl)) {
            ImageLoader.getInstance().displayImage(headImageUrl, headIv, ImageOptions.defaultOptions);
        }
        balanceTv.setText(userInfo.getUseBalance());
    }

    /**
     * Builds a new adapter each time, so the message count held by the old one is lost. The click
     * lambda passes the position to onMenuItemClick.
     */
    private void initMenuGrid() {
        menuAdapter = new GridMenuAdapter(getActivity(), menuTitles, menuIcons);
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(parent, view, position, id));
    }

    /**
     * Returns kotlin Unit (null here) to fit the Kotlin callback that ImageCompressor expects. A
     * null compressed file falls back to the original path.
     */
    private Unit uploadSelectedImage(String imgUrl, File imageFile) {
        if (imageFile != null) {
            uploadHeadIcon(imageFile.getAbsolutePath());
        } else {
            uploadHeadIcon(imgUrl);
        }
        return null;
    }

    /**
     * Positions follow menuTitles: 0 pay-for-others orders, 1 quick orders (category "5"), 2
     * share, 3 guide web page, 4 feedback. Unlisted positions do nothing.
     */
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    // Sets "showDaiFuMsg" to "false" before opening the pay-for-others list.
                    SpUtils.put(getActivity(), "showDaiFuMsg", "false");
                    startActivity(new Intent(getActivity(), SubstituteListOrderActivity.class));
                } else {
                    // The shared jumpIntent is pointed at the login screen and keeps any extras
                    // put on it by earlier taps.
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(jumpIntent);
                }
                break;

            case 1:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), MyOrderActivity.class);
                    jumpIntent.putExtra("orderCategory", "5");
                    jumpIntent.putExtra("typeName", "快捷订单");
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            // Share first loads the user count, and shareApp runs from that response.
            case 2: //我要分享
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    loadUserCount();
                }
                break;
            case 3: //使用指南
                // The guide opens without a login check, using a fresh Intent with a url and a
                // title.
                Intent intent = new Intent(context, NormalWebViewActivity.class);
                intent.putExtra("url", "https://app.example/#/guide");
                intent.putExtra("title", "用户指南");
                startActivity(intent);
                break;

            case 4: //意见反馈
                Intent feedbackIntent = new Intent();
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    feedbackIntent.setClass(context, FeedBackActivity.class);
                    startActivity(feedbackIntent);
                }
                break;
        }
    }

    /**
     * Counts of 100 or more show "99+" on the wider background. Zero hides the badge. Counts from
     * 1 to 99 show the number on the round background. For example, "0" hides it, "45" shows "45",
     * and "250" shows "99+".
     */
    private void setCountBadge(TextView tv, String valueString) {
        int valueInt = Integer.parseInt(valueString);
        if (valueInt >= 100) {
            tv.setText("99+");
            tv.setBackground(getResources().getDrawable(R.drawable.tag_show_number));
            tv.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(valueString) == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            tv.setText(valueString);
            tv.setBackground(getResources().getDrawable(R.drawable.yellow_circle));
        }
    }

    /**
     * The tagName passed here becomes the "tagName" extra, so the order list opens on that status
     * tab.
     */
    private void bindFindTag(LinearLayout view, String tagName) {
        view.setOnClickListener(v -> openFindOrder(tagName, v));
    }

    private void bindSheetTag(LinearLayout view, String tagName) {
        view.setOnClickListener(v -> openPrintOrder(tagName, v));
    }

    private void bindBatchTag(LinearLayout view, String tagName) {
        view.setOnClickListener(v -> openBatchOrder(tagName, v));
    }

    /**
     * Stopped by the loadUserInfo and loadPageCount callbacks, or by refreshAll when no user id is
     * stored.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.layout_bigTree)
    ConstraintLayout layoutBigTree;

    @BindView(R.id.layout_gold)
    ConstraintLayout layoutGold;


    /**
     * Runs from onCreateView after binding and initView. It reads the stored token, registers the
     * broadcast receiver, attaches click handlers and sets up pull-to-refresh.
     */
    @Override
    public View createContentView() {
        // Adds the status-bar height to the header's existing top padding so the header content
        // sits below the status bar.
        llHeader.setPadding(llHeader.getPaddingLeft(), llHeader.getPaddingTop() + ImmersionBar.getStatusBarHeight(this), llHeader.getPaddingRight(), llHeader.getPaddingBottom());
        Object storedToken = SpUtils.get(getActivity(), "token", "");
        if (storedToken instanceof String) {
            token = storedToken.toString();
        }
        // With a token present, the name is cleared and the edit icon shown until loadUserInfo
        // fills them in.
        if (!CommonUtils.isEmptyOrNull(token)) {
            loginTv.setText("");
            editInfoIv.setVisibility(View.VISIBLE);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.zmd.login");
        intentFilter.addAction("com.broadcast.saveUserInfo");
        intentFilter.addAction("com.broadcast.zmd.logout");
        intentFilter.addAction("com.broadcast.showXgMsg");
        intentFilter.addAction("com.broadcast.clickReceiverMsg");
        intentFilter.addAction("com.broadcast.showDaiFuMsg");

        // Registered on the fragment's context each time the view is created and unregistered in
        // onDestroyView, so the two calls must stay paired.
        broadCastReceiver = new MyBroadCaseReceiver();
        getContext().registerReceiver(broadCastReceiver, intentFilter);
        initData();
        swipeRefreshLayout.setOnRefreshListener(() -> refreshAll());
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.appMainBlack));
        return rootView;
    }

    /**
     * Pull-to-refresh entry. An empty stored user id stops the spinner and loads nothing;
     * otherwise the profile, counts and loan info are reloaded in parallel.
     */
    private void refreshAll() {
        Object storedUserId = SpUtils.get(getActivity(), "userId", "");
        if (storedUserId instanceof String) {
            if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(storedUserId.toString())) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            loadUserInfo();
            loadPageCount();
            loadLoanInfo();
        }
    }


    @BindView(R.id.tv_bigTree_status)
    TextView tvBigTreeStatus;

    @BindView(R.id.tv_gold_status)
    TextView tvGoldStatus;

    /**
     * Status "-3" or a missing status hides the card, and any other value shows it.
     */
    private void updateBigTreeVisibility(String status) {
        if (status == null || "-3".equals(status)) {
            layoutBigTree.setVisibility(View.GONE);
        } else {
            layoutBigTree.setVisibility(View.VISIBLE);
        }
    }

    private void updateBigTreeStatus(String bigTreeStatus, String quotaAmount, String overdueAmount) {
        // Overdue takes precedence over every status. overdueAmount is parsed as a double, so
        // "12.5" counts as overdue. Otherwise bigTreeStatus must be non-null,
        // since the switch dereferences it.
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(overdueAmount) && Double.parseDouble(overdueAmount) > 0) {
            tvBigTreeStatus.setText(overdueAmount + "元 已逾期");
            tvBigTreeStatus.setTextColor(Color.parseColor("#FF3312"));
        } else {
            tvBigTreeStatus.setTextColor(Color.parseColor("#6C4519"));
            switch (bigTreeStatus) {
                case "-2":
                    tvBigTreeStatus.setText("立即开通");
                    break;
                case "-1":
                case "1":
                    tvBigTreeStatus.setText("申请中");
                    break;
                case "0":
                case "3":
                    tvBigTreeStatus.setText("授信拒绝");
                    break;
                // This label is set even though updateBigTreeVisibility hides the card for "-3".
                case "-3":
                    tvBigTreeStatus.setText("不能使用");
                    break;
                case "4":
                    tvBigTreeStatus.setText("禁用");
                    break;
                // Only status "2" shows the available amount, for example "可用：￥5000" when
                // quotaAmount is "5000".
                case "2":
                    tvBigTreeStatus.setText("可用：￥" + quotaAmount);
                    break;
                default:
                    tvBigTreeStatus.setText("");
                    break;
            }
        }
    }

    /**
     * goldStatus must be non-null because of the String switch. Unknown values, including the ""
     * passed on logout, clear the label.
     */
    private void updateGoldStatus(String goldStatus, String goldUsableAmount) {
        switch (goldStatus) {
            case "0":
                tvGoldStatus.setText("未开通");
                break;
            case "1":
                tvGoldStatus.setText("可用：¥" + goldUsableAmount);
                break;
            case "2":
                tvGoldStatus.setText("待恢复");
                break;
            default:
                tvGoldStatus.setText("");
                break;
        }
    }

    @Override
    public void initData() {
        // Each view here gets this fragment as its click listener, and the tap is routed by view
        // id in onClick. Status rows are bound separately below with their own lambdas.
        View[] views = {
                loginTv,
                editInfoIv,
                headIv,
                messageLl,
                settingLl,
                collectInformationLl,
                collectGoodsLl,
                balanceLl,
                couponsLl,
                llBaitiao,
                llInfoVip,
                llMdq,
                layoutGold,
                layoutBigTree,
                findBanLl,
                sheetLl,
                batchLl

        };
        for (View v : views) {
            v.setOnClickListener(MyFragment.this);
        }
        // These tags are sent as the "tagName" extra and must match the tab names that
        // MyOrderActivity expects.
        bindFindTag(findMatchLl, "匹配中");
        bindFindTag(findConfirmedLl, "待确认");
        bindFindTag(findWaitPurchaseLl, "待采购");
        bindFindTag(findCompleteLl, "已采购");
        bindFindTag(findCloseCountLl, "已关闭");
        bindSheetTag(sheetPendingPaymentLl, "待付款");
        bindSheetTag(sheetWaitDeliverGoodsLl, "待发货");
        bindSheetTag(sheetWaitCollectGoodsLl, "待收货");
        bindSheetTag(sheetWaitOrderBatchLl, "待订批量");
        bindSheetTag(sheetCompleteLl, "已完成");
        bindBatchTag(batchConfirmedLl, "待确认");
        bindBatchTag(batchPendingPaymentLl, "待付款");
        bindBatchTag(batchStockUpLl, "备货中");
        bindBatchTag(batchWaitCollectGoodsLl, "待收货");
        bindBatchTag(batchExceptionHandlingLl, "异常处理");


    }


    @BindView(R.id.ll_baitiao)
    LinearLayout llBaitiao;

    @BindView(R.id.ll_info_vip)
    LinearLayout llInfoVip;

    @BindView(R.id.ll_mdq)
    LinearLayout llMdq;

    @BindView(R.id.tv_title_baitiao)
    TextView tvTitleBaitaio;

    @BindView(R.id.tv_content_mdq)
    TextView tvContentMdq;

    @BindView(R.id.tv_title_mdq)
    TextView tvTitleMdq;

    @BindView(R.id.tv_content_vip)
    TextView tvContentVip;

    @BindView(R.id.tv_title_vip)
    TextView tvTitleVip;

    @BindView(R.id.tv_content_baitiao)
    TextView tvContentBaitiao;


    /**
     * VIP state comes only from userInfo.getIsNewsVip() equal to "1"; null userInfo or any other
     * value shows the purchase prompt.
     */
    private void updateVipStatus() {
        if (userInfo == null || !"1".equals(userInfo.getIsNewsVip())) {
            tvTitleVip.setText("开通资讯VIP");
            tvTitleVip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTitleVip.setCompoundDrawablePadding(0);
            tvContentVip.setText("最新热销资讯");
            tvContentVip.setTextColor(Color.parseColor("#6C4519"));
        } else {
            tvTitleVip.setText("资讯VIP");
            tvTitleVip.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.mipmap.icon_my_vip), null, null, null
            );
            tvTitleVip.setCompoundDrawablePadding(ContextUtilsKt.dpToPx(context, 5));
            // Adds the suffix "到期" directly after the raw expiry string from the server.
            tvContentVip.setText(userInfo.getNewsVipExpiryDate() + "到期");
            tvContentVip.setTextColor(Color.parseColor("#6C4519"));
        }
    }

    /**
     * The opened state needs loanInfo present with iousStatus "1". Inside it, isOverdue "1"
     * switches to the red overdue text and arrow; otherwise the usable amount shows in brown.
     */
    private void updateBaitiaoStatus() {
        if (loanInfo == null || !"1".equals(loanInfo.getIousStatus())) {
            tvTitleBaitaio.setText("开通白条");
            tvTitleBaitaio.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
            );
            tvTitleBaitaio.setCompoundDrawablePadding(0);
            tvContentBaitiao.setText("最高额度300万");
            tvContentBaitiao.setTextColor(Color.parseColor("#6C4519"));
            tvContentBaitiao.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(context, R.mipmap.icon_right_brownness), null
            );
        } else {
            tvTitleBaitaio.setText("鞋链通白条");
            tvTitleBaitaio.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_my_baitiao), null, null, null);
            tvTitleBaitaio.setCompoundDrawablePadding(ContextUtilsKt.dpToPx(context, 5));
            if ("1".equals(loanInfo.getIsOverdue())) {
                tvContentBaitiao.setText(loanInfo.getOverdueAmount() + "元已逾期");
                tvContentBaitiao.setTextColor(Color.parseColor("#FF3312"));
                tvContentBaitiao.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.mipmap.icon_right_red), null
                );
            } else {
                tvContentBaitiao.setText(loanInfo.getCanAmount() + "元可用");
                tvContentBaitiao.setTextColor(Color.parseColor("#6C4519"));
                tvContentBaitiao.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.mipmap.icon_right_brownness), null
                );
            }
        }
    }

    /**
     * Whether the service is opened comes from userInfo, and the amounts come from the page
     * counts. A positive overdue amount wins; for example, "0.00" is not above zero, so
     * "<usable>元可用" shows instead.
     */
    private void updateMdqStatus(String signOverdueAmount, String signUsableAmount) {
        if (userInfo == null || !"1".equals(userInfo.getSignCertification())) {
            tvTitleMdq.setText("开通鞋链签");
            tvTitleMdq.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTitleMdq.setCompoundDrawablePadding(0);
            tvContentMdq.setText("鞋材签单利器");
            tvContentMdq.setTextColor(Color.parseColor("#6C4519"));
            tvContentMdq.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(context, R.mipmap.icon_right_brownness), null
            );
        } else {
            tvTitleMdq.setText("鞋链签");
            tvTitleMdq.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_my_midouqian), null, null, null);
            tvTitleMdq.setCompoundDrawablePadding(ContextUtilsKt.dpToPx(context, 5));
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(signOverdueAmount) && Double.parseDouble(signOverdueAmount) > 0) {
                tvContentMdq.setText(signOverdueAmount + "元已超期");
                tvContentMdq.setTextColor(Color.parseColor("#FF3312"));
                tvContentMdq.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.mipmap.icon_right_red), null
                );
            } else {
                tvContentMdq.setText(signUsableAmount + "元可用");
                tvContentMdq.setTextColor(Color.parseColor("#6C4519"));
                tvContentMdq.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.mipmap.icon_right_brownness), null
                );
            }
        }
    }


    /**
     * Reacts to app-wide broadcasts. Login or a saved profile reloads all three data sources,
     * logout clears the page, and the two message actions show or hide the unread dot.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The edit icon is shown and the name cleared before the requests finish; setUserInfo
            // fills in the name when the profile arrives.
            if (action.equals("com.broadcast.zmd.login") || action.equals("com.broadcast.saveUserInfo")) {
                editInfoIv.setVisibility(View.VISIBLE);
                loginTv.setText("");
                loadUserInfo();
                loadPageCount();
                loadLoanInfo();
            } else if (action.equals("com.broadcast.zmd.logout")) {
                clearLoginState();
            } else if (action.equals("com.broadcast.showXgMsg")) {
                haveMessageDot.setVisibility(View.VISIBLE);
            } else if (action.equals("com.broadcast.clickReceiverMsg")) {
                haveMessageDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only errors are handled. If storage permission is missing, it is requested with code 10 and
     * nothing else happens; otherwise a non-null error message is shown as a toast on the UI
     * thread.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 尝试检测是否需要 WRITE_EXTERNAL_STORAGE 权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_REQUEST_CODE);
                return;
            }

            if (t.getMessage() != null) {
                getActivity().runOnUiThread(() -> showErrorMessage(t));
            }
        }

        private void showErrorMessage(final Throwable t) {
            showShortToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }


    };

    /**
     * Inflates and binds the views first, since everything after this reads bound fields. It then
     * runs initView, which sets up the menu and jumpIntent, and createContentView, which sets up
     * state and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, rootView);
        // Gives tempPhotoFile a value before any result can arrive. It is also saved in
        // onSaveInstanceState under "tempFile" and restored from there when available.
        if (savedInstanceState != null && savedInstanceState.getSerializable("tempFile") != null) {
            tempPhotoFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            createTempPhotoFile();
        }
        initView();
        createContentView();
        return rootView;
    }

    /**
     * Stores the camera target so a result that arrives after the fragment is recreated still
     * points at the same file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempPhotoFile);
    }

    /**
     * Ends the analytics page that onResume started; both calls must use the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }

    /**
     * A null token, or an empty String token, resets the page to logged out. Any other value
     * reloads the profile and counts, but not loan info.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFragment");
        Object storedToken = SpUtils.get(getActivity(), "token", "");
        if (storedToken == null) {
            clearLoginState();
            return;
        }
        if (storedToken instanceof String) {
            token = storedToken.toString();
            if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(token)) {
                clearLoginState();
                return;
            }
        }
        loadUserInfo();
        loadPageCount();
    }

    /**
     * Unregisters before the view is torn down, matching the registration made in
     * createContentView.
     */
    @Override
    public void onDestroyView() {
        if (broadCastReceiver != null) {
            getContext().unregisterReceiver(broadCastReceiver);
        }
        super.onDestroyView();
    }

    /**
     * menuTitles must be filled before initMenuGrid builds the adapter from it. The share config
     * gets the edit-screen option first and then the Sina auth type, with setShareConfig called
     * after each. Loan info loads only when the user is already logged in.
     */
    @Override
    public void initView() {
        menuTitles = new String[]{
                getString(R.string.zmd_payment_others), getString(R.string.zmd_quick_order), getString(R.string.zmd_share_app),
                getString(R.string.zmd_guide), getString(R.string.zmd_feedback)};

        initMenuGrid();

        // Created once here and then reused by every click handler that navigates through it.
        jumpIntent = new Intent();
        // 获取友盟分享的设置类，作为全局配置
        UMShareConfig config = new UMShareConfig();
        // 分享后是否打开ShareEditActivity
        config.isOpenShareEditActivity(true);
        // 打开配置
        UMShareAPI.get(getActivity()).setShareConfig(config);

        // 设置微博的通讯模式
        config.setSinaAuthType(1);
        // 打开配置
        UMShareAPI.get(getActivity()).setShareConfig(config);
        if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(getContext())) {
            loadLoanInfo();
        }
    }

    /**
     * 启动图片剪裁 拍照或相册图片跳转剪裁页面
     */
    public void startImageCrop(Uri uri) {
        // A null Uri, for example from a pick result with no data, stops here without opening the
        // crop screen.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.setData(uri);
        // The crop result comes back under CROP_REQUEST_CODE, where its data Uri is turned into a
        // path and uploaded.
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK results go further. The camera case ignores the returned data and crops
     * tempPhotoFile, the gallery case crops the picked Uri, and the crop case starts compression
     * and upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    startImageCrop(Uri.fromFile(tempPhotoFile));
                }
                break;
            case PICK_IMAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    startImageCrop(data.getData());
                }
                break;
            case CROP_REQUEST_CODE: //图片剪裁
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // getPathFromUri may return null for an unsupported Uri, and that null goes
                    // straight to processHeadImage.
                    String headIconPath = getPathFromUri(getActivity(), uri);
                    processHeadImage(headIconPath);
                }
                break;
        }
    }

    /**
     * The result first goes to super, then to handlePermissionResult for the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Handles taps on the views registered in initData. Most cases point the shared jumpIntent at
     * a target, or at LoginActivity when not logged in, and then start it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_ll:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), MyBalancePageActivity.class);
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            case R.id.batch_ll:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), MyOrderActivity.class);
                    jumpIntent.putExtra("orderCategory", "4");
                    jumpIntent.putExtra("typeName", "批量订单");
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            case R.id.collect_goods_ll:  //收藏商品
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), GoodsCollectActivity.class);
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);

                break;
            case R.id.collect_information_ll: //收藏资讯
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), InformationCollectActivity.class);
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;
            case R.id.coupons_ll:  //优惠券
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), CouponListActivity.class);
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            // Settings opens without a login check and carries the current userInfo, which may be
            // null, in its bundle.
            case R.id.setting_ll: //设置
                jumpIntent.setClass(getActivity(), SettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfoModel", userInfo);
                jumpIntent.putExtras(bundle);
                startActivity(jumpIntent);
                break;
            // Sets "showXgMsg" to "false" before opening the message list.
            case R.id.message_ll: //消息
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    SpUtils.put(getActivity(), "showXgMsg", "false");
                    startActivity(new Intent(context, MessageListPageActivity.class));
                }
                break;

            case R.id.find_ban_ll:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), MyOrderActivity.class);
                    jumpIntent.putExtra("orderCategory", "1");
                    jumpIntent.putExtra("typeName", "找版订单");
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            case R.id.sheet_ll:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    jumpIntent.setClass(getActivity(), MyOrderActivity.class);
                    jumpIntent.putExtra("orderCategory", "3");
                    jumpIntent.putExtra("typeName", "打版订单");
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(jumpIntent);
                break;

            // The name text and the edit icon both open the profile editor with the current
            // userInfo.
            case R.id.login_tv:
            case R.id.edit_info_iv:

                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    jumpIntent.setClass(getActivity(), MyInfoActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("userInfoModel", userInfo);
                    jumpIntent.putExtras(bundle);
                    startActivity(jumpIntent);
                }
                break;

            // Only a logged-in user gets the avatar picker, and that is the start of the upload
            // chain.
            case R.id.head_iv:
                if (com.valdetix.zmd.util.CommonUtils.isLoggedIn(context)) {
                    showImagePickerDialog();
                } else {
                    jumpIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(jumpIntent);
                }
                break;


            case R.id.layout_bigTree:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    // Does nothing until both the profile and the counts have loaded. Status "-3"
                    // shows a toast instead of opening the screen.
                    if (userInfo == null || pageCountInfo == null) return;
                    if ("-3".equals(pageCountInfo.getBigtreeStatus())) {
                        showLongToast("无法使用大树白条");
                        return;
                    }
                    BigTreeHomeActivity.start(context);
                }
                break;

            case R.id.layout_gold:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    if (userInfo == null) return;
                    // Opens only when the gold status is "1", passing the three gold amounts from
                    // the page counts.
                    if (pageCountInfo == null || !("1".equals(pageCountInfo.getGoldStatus()))) {
                        return;
                    }
                    MyDouJinActivity.start(context, pageCountInfo.getGoldAmount(), pageCountInfo.getGoldUseAmount(), pageCountInfo.getGoldUsableAmount());
                }
                break;

            case R.id.ll_baitiao:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    // When logged in, the loan flow is handed to checkLoanApplyInfo with this
                    // entry label. A redirect to login only records a tracking event whose
                    // jump_page is the login screen.
                    CommonApiKt.checkLoanApplyInfo(requireActivity(), "个人中心_收藏下方");
                } else {
                    AppHelpersKt.trackEvent(context, "baitiao", "个人中心_收藏下方", map -> {
                        map.put("jump_page", "登录界面");
                        return null;
                    });
                }
                break;
            case R.id.ll_info_vip:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    // Needs userInfo loaded. A VIP goes to the VIP page and a non-VIP gets the
                    // purchase dialog, and each case records its own jump_page.
                    if (userInfo == null) return;
                    if ("1".equals(userInfo.getIsNewsVip())) {
                        jumpIntent.setClass(getActivity(), VipInformationActivity.class);
                        startActivity(jumpIntent);
                        AppHelpersKt.trackEvent(context, "zixun_vip", "个人中心_收藏下方", map -> {
                            map.put("jump_page", "VIP资讯主页");
                            return null;
                        });
                    } else {
                        InfoVipPurchaseDialog.show(getActivity(), getChildFragmentManager());
                        AppHelpersKt.trackEvent(context, "zixun_vip", "个人中心_收藏下方", map -> {
                            map.put("jump_page", "资讯VIP购买弹窗");
                            return null;
                        });
                    }
                } else {
                    AppHelpersKt.trackEvent(context, "zixun_vip", "个人中心_收藏下方", map -> {
                        map.put("jump_page", "登录界面");
                        return null;
                    });
                }
                break;
            case R.id.ll_mdq:
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getActivity())) {
                    // Needs userInfo loaded. Certified users ("1") open the service home; others
                    // open the intro web page at ServerUrls.mdqIntroUrl. Each case records its own
                    // jump_page.
                    if (userInfo == null) return;
                    if ("1".equals(userInfo.getSignCertification())) {
                        jumpIntent.setClass(getActivity(), MdqHomeActivity.class);
                        startActivity(jumpIntent);
                        AppHelpersKt.trackEvent(context, "midouqian", "个人中心_收藏下方", map -> {
                            map.put("jump_page", "鞋链签主页");
                            return null;
                        });
                    } else {
                        jumpIntent.setClass(getActivity(), NormalWebViewActivity.class);
                        jumpIntent.putExtra("url", ServerUrls.mdqIntroUrl);
                        startActivity(jumpIntent);
                        AppHelpersKt.trackEvent(context, "midouqian", "个人中心_收藏下方", map -> {
                            map.put("jump_page", "鞋链签着陆页");
                            return null;
                        });
                    }
                } else {
                    AppHelpersKt.trackEvent(context, "midouqian", "个人中心_收藏下方", map -> {
                        map.put("jump_page", "登录界面");
                        return null;
                    });
                }
                break;

        }

    }
}
