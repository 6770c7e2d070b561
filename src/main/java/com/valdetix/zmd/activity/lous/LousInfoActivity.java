/*
 * Shows a four-tab screen of loan order lists and, when the server returns one, a row linking to a
 * service agreement web page. onCreate binds the views, then initListener sets the title,
 * registers click handlers and starts the network chain, and initView builds the tabs. The chain
 * either takes the model from the intent extra "lousInfoModel" or first posts
 * getLoanApplyInfo.action to get an id, then posts getUserServiceProtocol.action with that id. A
 * non-empty data string in a status-200 reply becomes agreementUrl and makes the row visible.
 */
package com.valdetix.zmd.activity.lous;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.LoadingDialog;
import com.valdetix.zmd.fragment.lous.LousOrderListFragment;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LousInfoActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.service_agreement_ll)
    LinearLayout serviceAgreementLl;
    /**
     * Page fragments in tab order, filled by initFragments and read by TabPagerAdapter and the
     * offscreen limit; its indices must line up with statusTitles.
     */
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private List<String> statusTitles;
    /**
     * Model handed over by the launching screen; when it is null, the id is fetched from the
     * server instead.
     */
    private LousInfoModel infoModel;
    /**
     * Agreement page address from the protocol reply; it stays null until a non-empty one arrives
     * and is passed as the web view's "url" extra on click.
     */
    private String agreementUrl;
    /**
     * Set only on the fallback path, from the getLoanApplyInfo.action reply.
     */
    private String loanApplyId;

    /**
     * The list is created here so initFragments can append to it without a null check.
     */
    public LousInfoActivity() {
        this.fragments = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_info);
        ButterKnife.bind(this);
        // initListener runs before initView, so the requests start before the tabs exist; their
        // callbacks only touch serviceAgreementLl and the dialog, which are ready once
        // ButterKnife.bind has run.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("星河白条");
        // Order matters: initFragments fills fragments and statusTitles, initViewPager sizes the
        // adapter from fragments, and initIndicator needs the titles and the pager that already
        // has its adapter.
        initFragments();
        initViewPager();
        initIndicator(statusTitles);

    }

    @Override
    public void initData() {
        // Clicks on the agreement row go to this activity's onClick switch.
        serviceAgreementLl.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        showTitle("申请资料");
        initData();
        // Tapping the title opens ServerUrls.myInfoUrl in a web view; the stored token is appended
        // as "&token=..." only when it is non-empty, so without a token the bare url is used.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LousInfoActivity.this, NormalWebViewActivity.class);
                String token = SpUtils.get(LousInfoActivity.this, "token", "").toString();
                String url = ServerUrls.myInfoUrl;
                if (!CommonUtils.isEmptyOrNull(token))
                    url = url + "&token=" + token;
                intent.putExtra("url", url);
                intent.putExtra("title", "申请资料");
                startActivity(intent);
            }
        });
        // A model passed by the caller skips the getLoanApplyInfo.action round trip, and its id
        // goes straight to the protocol request.
        infoModel = (LousInfoModel) getIntent().getSerializableExtra("lousInfoModel");
        if (infoModel != null) {
            loadServiceProtocol(infoModel.getId());
        } else {
            loadLoanApplyInfo();
        }
    }

    /**
     * 加载借款信息id
     */
    private void loadLoanApplyInfo() {
        // The loan-info request is posted with no parameters.
        HashMap<String, String> params = new HashMap<>();
        // Each request in this class sets the shared static BaseActivity.requestTag to the loan
        // remote url just before posting.
        BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", params, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is closed; no protocol request follows, so the
                // agreement row is never shown.
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                // The returned id is stored and chained into the protocol request, so on this path
                // the agreement link loads only after this call succeeds.
                LousInfoModel lousInfoModel = response.getData();
                LoadingDialog.dismissDialog();
                loanApplyId = lousInfoModel.getId();
                loadServiceProtocol(loanApplyId);
            }

            @Override
            public void onStart() {
                LoadingDialog.showLoadingDialog(LousInfoActivity.this, "");
            }

            @Override
            public void onComplete() {
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Posts the given id under "id" and parses the raw body as JSON here instead of through a
     * typed response.
     */
    private void loadServiceProtocol(String protocolId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", protocolId);
        BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getUserServiceProtocol.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is read once and decoded with the platform default charset.
                    String jsonS = new String(responseBody.bytes());
                    JSONObject json = new JSONObject(jsonS);
                    // Only status 200 with a non-empty "data" string sets agreementUrl and shows
                    // the row; any other status or empty data leaves both unchanged, and a parse
                    // failure or missing key throws into the catch below.
                    if (json.getInt("status") == 200) {
                        String data = json.getString("data");
                        if (!CommonUtils.isEmptyOrNull(data)) {
                            serviceAgreementLl.setVisibility(View.VISIBLE);
                            agreementUrl = json.getString("data");
                        }
                    }
                    LoadingDialog.dismissDialog();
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
    public void onClick(View view) {
        // Only the agreement row is handled; agreementUrl is set before the row becomes visible,
        // so a click on the visible row carries the fetched address.
        switch (view.getId()) {
            case R.id.service_agreement_ll:
                Intent intent = new Intent(context, NormalWebViewActivity.class);
                intent.putExtra("url", agreementUrl);
                intent.putExtra("title", "晨光用户协议");
                startActivity(intent);
                break;
        }

    }


    // 初始化数据
    private void initFragments() {
        // Titles and fragments share indices: title 0 pairs with fragment, title 1 with fragment1,
        // and so on.
        statusTitles = new ArrayList<>();
        statusTitles.add("已逾期");
        statusTitles.add("待还款");
        statusTitles.add("审核中");
        statusTitles.add("已结束");
        LousOrderListFragment fragment = new LousOrderListFragment();
        LousOrderListFragment fragment1 = new LousOrderListFragment();
        LousOrderListFragment fragment2 = new LousOrderListFragment();
        LousOrderListFragment fragment3 = new LousOrderListFragment();
        fragments.add(fragment);
        // Each setCondition call takes the tab index first and then four filter strings that
        // LousOrderListFragment interprets: tab 0 sets the first and third strings, tab 1 the
        // first three, and tabs 2 and 3 only the fourth, as comma-separated lists such as "1,2".
        fragment.setCondition(0, "1", "", "3", "");
        fragments.add(fragment1);
        fragment1.setCondition(1, "0", "1", "3", "");
        fragments.add(fragment2);
        fragment2.setCondition(2, "", "", "", "1,2");
        fragments.add(fragment3);
        fragment3.setCondition(3, "", "", "", "4,5,6");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initIndicator(final List<String> titles) {
        // Looks the indicator up again by id; it is the same view as the bound magicIndicator
        // field.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline span the full width of the selected title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#757575"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                // Each title takes a quarter of the screen width, which fits the four titles
                // exactly; a different tab count would need a different divisor.
                titleView.setWidth(com.valdetix.zmd.util.CommonUtils.getScreenWidth(LousInfoActivity.this) / 4);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title moves the pager, and ViewPagerHelper.bind below feeds
                        // pager scrolling back into the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, four here, keeps every other page alive, so switching
        // tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Passing false selects the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    /**
     * A state adapter over the shared fragments list; getItem hands back the prebuilt instances
     * instead of creating new ones.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
