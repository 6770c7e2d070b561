/*
 * Shows a read-only summary of a loan application. It fetches the applicant record from the
 * server, fills the legal person, company and bank text rows, and loads four ID and license photos
 * that are watermarked before they are shown. Fetching runs once automatically and again on each
 * pull-to-refresh, and the spinner is turned off on success, completion or error. One Intent to
 * ViewPagerActivity is created first and shared: each photo shown appends its URL to imageUrls and
 * rewrites the intent's extras, and tapping a photo starts the intent with that photo's position.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Description:
 * <p>
 * 查看白条申请信息
 */
public class ShowApplyInfoActivity extends BaseActivity {

    @BindView(R.id.legal_name_tv)
    TextView legalNameTv;
    @BindView(R.id.legal_phone_tv)
    TextView legalPhoneTv;
    @BindView(R.id.legal_id_tv)
    TextView legalIdTv;
    @BindView(R.id.legal_email_tv)
    TextView legalEmailTv;
    @BindView(R.id.id_back_iv)
    ImageView idBackIv;
    @BindView(R.id.id_back_ll)
    LinearLayout idBackLl;
    @BindView(R.id.id_positive_iv)
    ImageView idPositiveIv;
    @BindView(R.id.id_positive_ll)
    LinearLayout idPositiveLl;
    @BindView(R.id.id_by_hand_iv)
    ImageView idByHandIv;
    @BindView(R.id.id_by_hand_ll)
    LinearLayout idByHandLl;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.company_phone_tv)
    TextView companyPhoneTv;
    @BindView(R.id.license_no_tv)
    TextView licenseNoTv;
    @BindView(R.id.business_license_iv)
    ImageView businessLicenseIv;
    @BindView(R.id.business_license_ll)
    LinearLayout businessLicenseLl;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_branch_name_tv)
    TextView bankBranchNameTv;
    @BindView(R.id.account_number_tv)
    TextView accountNumberTv;
    @BindView(R.id.bank_city_tv)
    TextView bankCityTv;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.bank_mobile_tv)
    TextView bankMobileTv;
    /**
     * Latest applicant record from onSuccess. The photo callbacks read it when each bitmap
     * arrives, not when the request was made.
     */
    private LousInfoModel lousInfo;
    /**
     * Created in initListener and reused for every photo tap, so extras written by
     * showWatermarkedImage and earlier taps stay on it.
     */
    private Intent launchIntent;
    /**
     * URLs of photos shown so far, in the order their bitmaps arrived. It is sent as a JSON string
     * in the imgs extra.
     */
    private JSONArray imageUrls = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_apply_info);
        ButterKnife.bind(this);
        // initListener must run before initView, because initView starts the first load, and both
        // its callbacks and the click handlers write to launchIntent.
        initListener();
        initView();
    }
    @Override
    public void initListener() {
        launchIntent = new Intent(this, ViewPagerActivity.class);
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("白条申请信息");
        initData();
        // Posted to the view's message queue so the spinner is switched on after the layout is
        // attached, and then the first load starts.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadApplyInfo();
            }
        });
        // A pull gesture already shows the spinner, so only the request is repeated here.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadApplyInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Only the four photo views get click handlers. The LinearLayouts bound above are not
        // wired here.
        idPositiveIv.setOnClickListener(this);
        idBackIv.setOnClickListener(this);
        idByHandIv.setOnClickListener(this);
        businessLicenseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // position is 0 for the ID front, 1 for the back, 2 for the hand-held photo and 3 for the
        // license, and each tap overwrites the previous value. If no photo has been shown yet, the
        // intent carries no imgs extra.
        switch (v.getId()) {
            case R.id.id_positive_iv:
                launchIntent.putExtra("position", 0);
                startActivity(launchIntent);
                break;
            case R.id.id_back_iv:
                launchIntent.putExtra("position", 1);
                startActivity(launchIntent);
                break;
            case R.id.id_by_hand_iv:
                launchIntent.putExtra("position", 2);
                startActivity(launchIntent);
                break;
            case R.id.business_license_iv:
                launchIntent.putExtra("position", 3);
                startActivity(launchIntent);
                break;
        }
    }

    /**
     * 获取申请信息
     */
    private void loadApplyInfo() {
        // The parameter map is empty, so the request names only the action.
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", map, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                // The spinner is stopped in onComplete, onSuccess and onError alike, so it ends
                // whichever of them the client calls.
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                swipe.setRefreshing(false);
                // The scroll content is made visible only once data has arrived.
                scroll.setVisibility(View.VISIBLE);
                lousInfo = response.getData();
                legalNameTv.setText("法人姓名 : " + lousInfo.getUserName());
                legalPhoneTv.setText("法人手机号码 : " + lousInfo.getMobile());
                legalIdTv.setText("法人身份证号码 : " + lousInfo.getIdNo());
                // A null or empty email shows the placeholder 暂无 instead of a blank; the bank
                // mobile below follows the same rule.
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(lousInfo.getEmail())) {
                    legalEmailTv.setText("法人电子邮箱: 暂无");
                } else {
                    legalEmailTv.setText("法人电子邮箱: " + lousInfo.getEmail());
                }
                // The front and back ID photos are fetched only when a URL is present. With an
                // empty URL, the view keeps its current image and nothing is added to imageUrls.
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(lousInfo.getIdPhotoFront()))
                    GlideUtil.withFragmentActivity(ShowApplyInfoActivity.this)
                            .asBitmap()
                            .load(lousInfo.getIdPhotoFront())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showWatermarkedImage(resource, idPositiveIv, lousInfo.getIdPhotoFront());
                                }
                            });
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(lousInfo.getIdPhotoBack()))
                    GlideUtil.withFragmentActivity(ShowApplyInfoActivity.this)
                            .asBitmap()
                            .load(lousInfo.getIdPhotoBack())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showWatermarkedImage(resource, idBackIv, lousInfo.getIdPhotoBack());
                                }
                            });
                // The hand-held photo, and the license photo further down, are loaded with no
                // emptiness check.
                GlideUtil.withFragmentActivity(ShowApplyInfoActivity.this)
                        .asBitmap()
                        .load(lousInfo.getIdPhotoHand())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showWatermarkedImage(resource, idByHandIv, lousInfo.getIdPhotoHand());
                            }
                        });
                companyNameTv.setText("企业名称 : " + lousInfo.getEnterpriseName());
                companyPhoneTv.setText("企业固定电话 : " + lousInfo.getTel());
                licenseNoTv.setText("统一社会信用代码 : " + lousInfo.getLicenseNo());
                GlideUtil.withFragmentActivity(ShowApplyInfoActivity.this)
                        .asBitmap()
                        .load(lousInfo.getLicensePhoto())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showWatermarkedImage(resource, businessLicenseIv, lousInfo.getLicensePhoto());
                            }
                        });
                bankNameTv.setText("开户银行 : " + lousInfo.getBankName());
                bankBranchNameTv.setText("开户支行 : " + lousInfo.getSubbankName());
                accountNumberTv.setText("开户账号 : " + lousInfo.getAccountNo());
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(lousInfo.getBankMobile())) {
                    bankMobileTv.setText("银行预留手机号: 暂无");
                } else {
                    bankMobileTv.setText("银行预留手机号: " + lousInfo.getBankMobile());
                }
                // Province and city are joined with two spaces, so province A and city B give
                // "开户城市 : A  B".
                bankCityTv.setText("开户城市 : " + lousInfo.getAccountProvince() + "  " + lousInfo.getAccountCity());
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * 更换显示照片
     */
    private void showWatermarkedImage(Bitmap bitmap, ImageView imageView, String imgUrl) {
        // Draws the icon_water_mark resource onto the downloaded bitmap through
        // CommonUtils.addWatermark and shows the result. The watermark bitmap is decoded again on
        // every call.
        imageView.setImageBitmap(CommonUtils.addWatermark(bitmap,
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark),
                this));
        // Appends this photo's URL and rewrites imgs with the whole array, so the extra holds
        // every URL shown so far. watermark is set to true for the viewer.
        imageUrls.put(imgUrl);
        launchIntent.putExtra("imgs", imageUrls.toString());
        launchIntent.putExtra("watermark", true);
    }
}
