/*
 * Hosts the app's five main pages in a ViewPager under a custom bottom tab bar, and runs the
 * first-launch guide dialogs and a server-driven start-page ad. onCreateView binds views, then
 * initData wires tab clicks, initView builds the page list, and createContentView attaches the
 * pager, picks the start page and registers a broadcast receiver. Tab clicks, page swipes and
 * broadcasts all end in selectTab or setCurrentItem, and the pager's page-change listener keeps
 * icons, text colours and the status bar in step. Which guides appear is decided by string flags
 * kept through SpUtils, each written when its dialog is dismissed.
 */
package com.valdetix.zmd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.GuideDialog;
import com.valdetix.zmd.dialog.ImageDialog;
import com.valdetix.zmd.fragment.shopping.ShoppingCartListFragment;
import com.valdetix.zmd.model.StartPageModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.have_msg_red_dot)
    View haveMsgRedDot;
    @BindView(R.id.tab_ll)
    LinearLayout tabLl;
    @BindView(R.id.info_iv)
    ImageView infoIv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    @BindView(R.id.shop_iv)
    ImageView shopIv;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.shop_ll)
    LinearLayout shopLl;
    @BindView(R.id.zhaoliao_iv)
    ImageView zhaoliaoIv;
    @BindView(R.id.zhaoliao_tv)
    TextView zhaoliaoTv;
    @BindView(R.id.zhaoliao_ll)
    LinearLayout zhaoliaoLl;
    @BindView(R.id.customer_iv)
    ImageView customerIv;
    @BindView(R.id.customer_tv)
    TextView customerTv;
    @BindView(R.id.customer_ll)
    LinearLayout customerLl;
    @BindView(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;
    @BindView(R.id.shopping_cart_tv)
    TextView shoppingCartTv;
    @BindView(R.id.shopping_cart_ll)
    LinearLayout shoppingCartLl;
    @BindView(R.id.my_iv)
    ImageView myIv;
    @BindView(R.id.my_tv)
    TextView myTv;
    @BindView(R.id.my_ll)
    LinearLayout myLl;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * Filled by initView in page order 0 to 4. The adapter, the offscreen limit and the tab arrays
     * all assume this order and count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    private TextView[] tabTextViews;
    private ImageView[] tabImageViews;
    /**
     * Page to fall back to when opening the cart needs a login. Only the cart branch of selectTab
     * assigns it, so it stays 0 until the cart has been opened once while logged in.
     */
    private int currentTab = 0;
    /**
     * Registered in createContentView and unregistered in onDestroyView. Each created view gets
     * its own receiver.
     */
    private MyBroadCaseReceiver receiver;
    private ImmersionBar immersionBar;
    /**
     * Each guide dialog is created lazily. Several methods return early when theirs is already
     * set, so each of those guides shows at most once per fragment instance.
     */
    private GuideDialog shopGuideDialog, homeGuideDialog, findPageDialog, shopPageDialog, chooseMaterialDialog;
    /**
     * Also acts as the "already shown" marker for showCouponGuide. A second call returns as soon
     * as this is non-null.
     */
    GuideDialog couponDialog;
    @BindView(R.id.menu)
    View menu;

    /**
     * Runs only while the flag is empty. Any stored value suppresses the guide, whatever version
     * suffix it carries.
     */
    private void showChooseMaterialGuide() {
        String clickFindPageDialog = com.valdetix.zmd.util.SpUtils.get(getContext(), "clickFindPageDialog", "").toString();
        if (CommonUtils.isEmptyOrNull(clickFindPageDialog)) {
            if (chooseMaterialDialog == null) {
                chooseMaterialDialog = new GuideDialog(getContext());
                chooseMaterialDialog.setCancelable(true);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_choose_material_page, null);
                chooseMaterialDialog.setContentView(inflate);
                chooseMaterialDialog.show();
                // Closes the guide by itself after 2000 ms. That dismiss also fires the listener
                // set just below, so the flag is written even if the user never touches it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        chooseMaterialDialog.dismiss();
                    }
                }, 2000);

                chooseMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        com.valdetix.zmd.util.SpUtils.put(getContext(), "clickFindPageDialog", "clickFindPageDialog" + getVersionNameDigits());
                    }
                });

            }
        }
    }

    /**
     * Called from selectTab(1), so it can run twice for one tab tap, once from the click and once
     * from onPageSelected. The null check keeps that to a single dialog.
     */
    private void showShopPageGuide() {
        String clickShopPageDialog = com.valdetix.zmd.util.SpUtils.get(getContext(), "clickShopPageDialog", "").toString();
        if (CommonUtils.isEmptyOrNull(clickShopPageDialog)) {
            if (shopPageDialog == null) {
                shopPageDialog = new GuideDialog(getContext());
                shopPageDialog.setCancelable(true);
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_click_shop_page, null);
                ImageView know_btn = (ImageView) inflate.findViewById(R.id.know_btn);
                // The button dismisses the guide and then moves the pager to page 2. The dismiss
                // listener below records the flag for both this path and the plain tap on the
                // background.
                know_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopPageDialog.dismiss();
                        viewpager.setCurrentItem(2);
                    }
                });
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopPageDialog.dismiss();
                    }
                });

                shopPageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        com.valdetix.zmd.util.SpUtils.put(getContext(), "clickShopPageDialog", "clickShopPageDialog" + getVersionNameDigits());
                    }
                });
                shopPageDialog.setContentView(inflate);
                shopPageDialog.show();
            }
        }
    }

    /**
     * Shows when the flag is unset, or when it equals the marker written for the running version.
     * couponGuide is read once here, and the click handler checks that captured value, not the
     * flag's later state.
     */
    private void showCouponGuide() {
        String couponGuide = SpUtils.get(getContext(), "couponGuide", "").toString();
        if (CommonUtils.isEmptyOrNull(couponGuide) || couponGuide.equals("couponGuide" + getVersionNameDigits())) {
            if (null == couponDialog) {
                couponDialog = new GuideDialog(getContext());
            } else {
                return;
            }
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_coupon, null);
            ImageView get_coupon_iv = inflate.findViewById(R.id.get_coupon_iv);

            // A tap on the background only sends the couponLogin broadcast if the flag was empty
            // when the guide opened. The receiver answers that broadcast with showHomeGuide, so
            // the home guide chain follows the coupon guide.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponDialog.dismiss();
                    if (CommonUtils.isEmptyOrNull(couponGuide)) {
                        Intent intent = new Intent("com.broadcast.couponLogin");
                        getContext().sendOrderedBroadcast(intent, null);
                    }
                }
            });

            get_coupon_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponDialog.dismiss();
                    Intent intent = new Intent();
                    // A non-empty stored userId counts as logged in and leads to the coupon list.
                    // Otherwise the login screen opens with a jumpByCoupon extra, and each path
                    // logs its own jump_page value.
                    if (!CommonUtils.isEmptyOrNull(com.valdetix.zmd.util.SpUtils.get(getContext(), "userId", "").toString())) {
                        intent.setClass(getContext(), CouponListActivity.class);
                        startActivity(intent);
                        // 红包弹窗广告
                        AppHelpersKt.trackEvent(context, "layer_redpacket_ad", "红包弹窗广告", map -> {
                            map.put("jump_page", "优惠券列表页面");
                            return null;
                        });
                    } else {
                        intent.setClass(getContext(), LoginActivity.class);
                        intent.putExtra("jumpByCoupon", "jumpByCoupon");
                        startActivity(intent);
                        // 红包弹窗广告
                        AppHelpersKt.trackEvent(context, "layer_redpacket_ad", "红包弹窗广告", map -> {
                            map.put("jump_page", "登录界面");
                            return null;
                        });
                    }
                }
            });

            couponDialog.setContentView(inflate);
            couponDialog.show();
            // Set after show(), but dismiss can only happen later, so the flag is still written on
            // every close of this dialog.
            couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    com.valdetix.zmd.util.SpUtils.put(getContext(), "couponGuide", "couponGuide" + getVersionNameDigits());
                }
            });
        }
    }

    /**
     * Last step of the guide chain: home guide, then shop guide, then this one. Unlike the others
     * it builds a new dialog on every call.
     */
    private void showFindPageGuide() {
        findPageDialog = new GuideDialog(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_find_page, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findPageDialog.dismiss();
            }
        });

        // Writes both the home-guide and coupon-guide flags. Once the chain finishes,
        // showHomeGuide goes straight to the ad and the coupon guide's empty-flag case no longer
        // holds.
        findPageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                com.valdetix.zmd.util.SpUtils.put(getContext(), "homeFragmentGuide", "homeFragmentGuide" + getVersionNameDigits());
                com.valdetix.zmd.util.SpUtils.put(getContext(), "couponGuide", "couponGuide" + getVersionNameDigits());
            }
        });
        findPageDialog.setContentView(inflate);
        findPageDialog.show();
    }

    /**
     * 加载启动页广告
     */
    private void loadStartPage() {
        // The request sends no parameters. Only the first entry of the returned list is used, and
        // it needs a non-empty url starting with "http" and an id above 0.
        HashMap<String, String> mParams = new HashMap<String, String>();
        requestTag = ServerUrls.findHomePage;
        showLoadingDialog();
        // onError, onStart and onComplete are empty. A failed request, or an exception inside
        // onSuccess such as a bad number in img_date, just means no ad is shown.
        apiClient.post("findHomePage", mParams, new ResultCallback<ShopResponse<StartPageModel>>() {
            @Override
            public void onSuccess(ShopResponse<StartPageModel> result) {
                try {
                    if (null != result) {
                        if (null != result.getData()) {
                            if (!CommonUtils.isListEmpty(result.getData().getData())) {
                                List<StartPageModel.DataBean> dataBeans = result.getData().getData();
                                StartPageModel.DataBean dataBean = dataBeans.get(0);
                                String showFrequency = dataBean.getShowFrequency();// 显示频率（1：每次打开应用都显示 2：每天显示一次 3：只显示一次）
                                int id = dataBean.getId();
                                String url = dataBean.getUrl();
                                if (!CommonUtils.isEmptyOrNull(url)) {
                                    if (url.startsWith("http")) {
                                        if (id > 0) {
                                            // img_date holds "id_timestamp" after a once-a-day ad
                                            // or "id_0" after a show-once ad. isShow stays false
                                            // only when the stored id matches and its record rules
                                            // the ad out.
                                            String imgDataObject = com.valdetix.zmd.util.SpUtils.get(getContext(), "img_date", "").toString();
                                            boolean isShow = false;
                                            if (!TextUtils.isEmpty(imgDataObject)) {
                                                if (imgDataObject.contains("_")) {
                                                    String[] imgDate = imgDataObject.split("_");
                                                    if (String.valueOf(id).equals(imgDate[0])) {
                                                        if ("0".equals(imgDate[1]) || DateUtils.isToday(Long.parseLong(imgDate[1]))) {
                                                            // A "0" marker means a show-once ad was already
                                                            // shown. It stays hidden only if the frequency is
                                                            // still "3", or empty, which is stored as "3".
                                                            if ("0".equals(imgDate[1])) {
                                                                if (!"3".equals(showFrequency) && !TextUtils.isEmpty(showFrequency)) {
                                                                    isShow = true;
                                                                }
                                                            } else {
                                                                // Stored today's timestamp for the same id: a
                                                                // frequency of "2" hides the ad until the date
                                                                // changes. For example, "12_<this morning>" with
                                                                // frequency "2" stays hidden, but with "1" it shows
                                                                // again.
                                                                if (!"2".equals(showFrequency)) {
                                                                    isShow = true;
                                                                }
                                                            }
                                                        } else {
                                                            // Same id, but the stored time is not today, so a
                                                            // daily ad is due again.
                                                            isShow = true;
                                                        }
                                                    } else {
                                                        // A different ad id replaces whatever record was
                                                        // kept for the old one.
                                                        isShow = true;
                                                    }
                                                } else {
                                                    isShow = true;
                                                }
                                            } else {
                                                isShow = true;
                                            }
                                            if (isShow) {
                                                showAdDialog(url, dataBean.getJumpType(), dataBean.getJumpContent());
                                                // An empty frequency is treated as show-once from
                                                // here on, so it writes the "_0" marker below.
                                                if (TextUtils.isEmpty(showFrequency)){
                                                    showFrequency = "3";
                                                }
                                                // Frequency "1" writes nothing here, so any earlier
                                                // record for this id stays as it was. For id 12 and
                                                // frequency "2" the stored value becomes "12_" plus
                                                // the current time in ms.
                                                if ("2".equals(showFrequency)) {// 每天显示一次
                                                    com.valdetix.zmd.util.SpUtils.put(getContext(), "img_date", id + "_" + System.currentTimeMillis());
                                                } else if ("3".equals(showFrequency)) {// 只显示一次
                                                    com.valdetix.zmd.util.SpUtils.put(getContext(), "img_date", id + "_" + "0");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Turns the version name into a suffix for the guide flags, e.g. "2.3.1" gives "231". An empty
     * name falls back to "1.0", which gives "10". The dotted form is also stored in
     * ServerUrls.appVersion as a side effect.
     */
    private String getVersionNameDigits() {
        // The lookup is on this app's own package name with no flags, and only versionName is
        // read.
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version;
        if (packageInfo.versionName != null && packageInfo.versionName.length() > 0)
            version = packageInfo.versionName;
        else version = "1.0";
        ServerUrls.appVersion = version;
        // Every dot is removed, so "10.2" and "1.0.2" both give "102".
        version = version.replace(".", "");
        return version;
    }

    /**
     * Entry point of the guide chain for users with a stored token. The start-page ad is only
     * requested once the home guide flag is set.
     */
    private void showHomeGuide() {
        String homeFragmentGuide = com.valdetix.zmd.util.SpUtils.get(getContext(), "homeFragmentGuide", "").toString();
        if (CommonUtils.isEmptyOrNull(homeFragmentGuide)) {
            homeGuideDialog = new GuideDialog(getContext());
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide_information_page, null);
            // A tap anywhere on the guide moves on to the shop guide. This dialog has no dismiss
            // listener, so the flag is written only when the find-page guide closes.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeGuideDialog.dismiss();
                    showShopGuide();
                }
            });
            homeGuideDialog.setContentView(inflate);
            homeGuideDialog.show();
        } else {
            // 初始化启动页面广告弹窗
            loadStartPage();
        }
    }

    /**
     * Called through tabLl.post, because before layout the height is 0 and this does nothing. The
     * pager then gets the bar's height as bottom padding.
     */
    private void adjustViewPagerPadding() {
        int tabHeight = tabLl.getHeight();
        if (tabHeight > 0) {
            viewpager.setPadding(0, 0, 0, tabHeight);
        }
    }

    /**
     * Sets the chosen tab's icon and text to the selected look and the others to normal, then
     * moves the pager without animation. The zhaoliao icon at index 2 is never swapped, only its
     * text colour. setCurrentItem fires onPageSelected, which calls this again with the same
     * position. That second pass's setCurrentItem targets the page already shown, which ends the
     * loop.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_pre);
            tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_norml);
            tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_normal);
            tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_norml);
            tabTextViews[0].setTextColor(getResources().getColor(R.color.appMainYellow));
            tabTextViews[1].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[2].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[3].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[4].setTextColor(getResources().getColor(R.color.tab_text_color));
            viewpager.setCurrentItem(0, false);
        } else if (position == 1) {
            // 首次提示商城页面操作方式
            showShopPageGuide();
            tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_norml);
            tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_pre);
            tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_normal);
            tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_norml);
            tabTextViews[0].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[1].setTextColor(getResources().getColor(R.color.appMainYellow));
            tabTextViews[2].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[3].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[4].setTextColor(getResources().getColor(R.color.tab_text_color));
            viewpager.setCurrentItem(1, false);
        } else if (position == 2) {
            tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_norml);
            tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_norml);
            tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_normal);
            tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_norml);
            tabTextViews[0].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[1].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[2].setTextColor(getResources().getColor(R.color.appMainYellow));
            tabTextViews[3].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[4].setTextColor(getResources().getColor(R.color.tab_text_color));
            viewpager.setCurrentItem(2, false);
        } else if (position == 3) {
            if (position == 3) {
                // Opening the cart needs a login. When the helper returns true the pager goes back
                // to currentTab with animation and the cart styling is skipped.
                if (com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(getContext())) {
                    viewpager.setCurrentItem(currentTab);
                } else {
                    currentTab = position;
                    tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_norml);
                    tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_norml);
                    tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_pre);
                    tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_norml);
                    tabTextViews[0].setTextColor(getResources().getColor(R.color.tab_text_color));
                    tabTextViews[1].setTextColor(getResources().getColor(R.color.tab_text_color));
                    tabTextViews[2].setTextColor(getResources().getColor(R.color.tab_text_color));
                    tabTextViews[3].setTextColor(getResources().getColor(R.color.appMainYellow));
                    tabTextViews[4].setTextColor(getResources().getColor(R.color.tab_text_color));
                    viewpager.setCurrentItem(3, false);
                }
            } else {
                currentTab = position;
                tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_norml);
                tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_norml);
                tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_pre);
                tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_norml);
                tabTextViews[0].setTextColor(getResources().getColor(R.color.tab_text_color));
                tabTextViews[1].setTextColor(getResources().getColor(R.color.tab_text_color));
                tabTextViews[2].setTextColor(getResources().getColor(R.color.tab_text_color));
                tabTextViews[3].setTextColor(getResources().getColor(R.color.appMainYellow));
                tabTextViews[4].setTextColor(getResources().getColor(R.color.tab_text_color));
                viewpager.setCurrentItem(3, false);
            }
        } else if (position == 4) {
            // Opening the personal page hides the new-message dot.
            haveMsgRedDot.setVisibility(View.GONE);
            tabImageViews[0].setImageResource(R.mipmap.tab_menu_news_norml);
            tabImageViews[1].setImageResource(R.mipmap.tab_menu_store_norml);
            tabImageViews[3].setImageResource(R.mipmap.icon_shoppingcart_home_normal);
            tabImageViews[4].setImageResource(R.mipmap.nav_button_myinfo_pre);
            tabTextViews[0].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[1].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[2].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[3].setTextColor(getResources().getColor(R.color.tab_text_color));
            tabTextViews[4].setTextColor(getResources().getColor(R.color.appMainYellow));
            viewpager.setCurrentItem(4, false);
        }
    }

    /**
     * onPageSelected passes true for pages 0 and 1 (dark status bar text) and false for the rest.
     * The start page chosen in createContentView does not pass through here, since the listener is
     * added afterwards.
     */
    private void setStatusBarDark(boolean isDark) {
        if (isDark) {
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(true, 0.1f)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .navigationBarEnable(false)
                    .keyboardEnable(true)
                    .init();
        } else {
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(false, 0.1f)
                    .flymeOSStatusBarFontColor(R.color.appMainBlack)
                    .navigationBarEnable(false)
                    .keyboardEnable(true)
                    .init();
        }
    }

    private void showShopGuide() {
        // Uses the activity rather than getContext, and skips the guide while the fragment is
        // detached.
        if (shopGuideDialog == null && getActivity() != null) {
            shopGuideDialog = new GuideDialog(getActivity());
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guide_shop_page, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopGuideDialog.dismiss();
                    showFindPageGuide();
                }
            });
            shopGuideDialog.setContentView(inflate);
            shopGuideDialog.show();
        }
    }

    /**
     * The click acts only when the host is MainActivity and type is between 0 and 7. Any other
     * type leaves the dialog open and logs nothing. The logged ad_id joins type and content, e.g.
     * type 2 with content "55" gives "2-55".
     */
    private void showAdDialog(String iamgeUrl, int type, String content) {
        ImageDialog dialog = new ImageDialog(getContext(), iamgeUrl);
        dialog.setImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    if (type >= 0 && type < 8) {
                        ((MainActivity) getActivity()).handleMessageType(type, content);
                        dialog.dismissDialog();
                        // 弹窗广告
                        AppHelpersKt.trackEvent(context, "layer_ad", "弹窗广告", map -> {
                            map.put("ad_id", type + "-" + content);
                            return null;
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        // Cleared first because onCreateView runs this on every view creation. Without it each
        // recreation would append five more pages.
        fragmentList.clear();
        fragmentList.add(new InformationFragment());
        fragmentList.add(new ShopFragment());
        fragmentList.add(new ChooseTypeFragment());
        fragmentList.add(new ShoppingCartListFragment());
        fragmentList.add(new MyFragment());
    }

    @Override
    public void onClick(View v) {
        // customer_ll and the red dot are also registered in initData but have no case here, so
        // their clicks do nothing.
        switch (v.getId()) {
            case R.id.info_ll:
                selectTab(0);
                break;
            case R.id.shop_ll:
                selectTab(1);
                break;
            case R.id.zhaoliao_ll:
                selectTab(2);
                // 标签栏_找料按钮
                AppHelpersKt.trackEvent(context, "photo_search", "标签栏_找料按钮", null);
                break;
            case R.id.shopping_cart_ll:
                selectTab(3);
                break;
            case R.id.my_ll:
                selectTab(4);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: views must be bound before initData sets listeners, and initView must
        // fill fragmentList before createContentView sizes the adapter and offscreen limit.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in createContentView and drops the receiver with the view it
        // updates.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public View createContentView() {
        tabLl.post(() -> {
            adjustViewPagerPadding();
        });
        // The dot shows only when the stored value is exactly "true".
        if (!CommonUtils.isEmptyOrNull(com.valdetix.zmd.util.SpUtils.get(getContext(), "showXgMsg", "").toString())) {
            if (com.valdetix.zmd.util.SpUtils.get(getContext(), "showXgMsg", "").toString().equals("true")) {
                haveMsgRedDot.setVisibility(View.VISIBLE);
            }
        }

        // No stored token starts the coupon guide, which can lead on to the home guide through the
        // couponLogin broadcast. A stored token goes straight to the home guide.
        if (CommonUtils.isEmptyOrNull(com.valdetix.zmd.util.SpUtils.get(getContext(), "token", "").toString())) {
            showCouponGuide();
        } else {
            showHomeGuide();
        }
        IntentFilter intentFilter = new IntentFilter("com.broadcast.noOrder");
        intentFilter.addAction("com.broadcast.showXgMsg");
        intentFilter.addAction("com.broadcast.clickReceiverMsg");
        intentFilter.addAction("com.broadcast.couponLogin");
        intentFilter.addAction("com.broadcast.changeShoppingPage");
        intentFilter.addAction("com.broadcast.changeMainPage");
        receiver = new MyBroadCaseReceiver();
        getContext().registerReceiver(receiver, intentFilter);
        tabImageViews = new ImageView[]{infoIv, shopIv, zhaoliaoIv, shoppingCartIv, myIv};
        tabTextViews = new TextView[]{infoTv, shopTv, zhaoliaoTv, shoppingCartTv, myTv};
        pagerAdapter = new HomePagerAdapter(getActivity().getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewpager.setAdapter(pagerAdapter);
        // The limit equals the page count, so once created all five pages are kept alive.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(getContext(), "setViewPagerCurrent", "").toString())) {
            // The value "6" opens the shop tab once and then removes the key. Any other non-empty
            // value stays stored and the pager opens on page 0.
            if (SpUtils.get(getContext(), "setViewPagerCurrent", "").toString().equals("6")) {
                selectTab(1);
                SpUtils.remove(getContext(), "setViewPagerCurrent");
            } else {
                viewpager.setCurrentItem(0, false);
            }
        } else {
            viewpager.setCurrentItem(0, false);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping, tab taps and broadcast page changes all pass through here, so each path
                // gets the same tab styling and cart login check.
                setStatusBarDark(position == 0 || position == 1);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return rootView;
    }

    @Override
    public void initData() {
        // The clicks go to onClick, which maps each tab to its page index.
        infoLl.setOnClickListener(HomeFragment.this);
        shopLl.setOnClickListener(HomeFragment.this);
        zhaoliaoLl.setOnClickListener(HomeFragment.this);
        customerLl.setOnClickListener(HomeFragment.this);
        shoppingCartLl.setOnClickListener(HomeFragment.this);
        myLl.setOnClickListener(HomeFragment.this);
        haveMsgRedDot.setOnClickListener(this);
    }

    /**
     * Acts on six actions, each registered in createContentView, and changes the pager or the red
     * dot. Page changes reach selectTab through onPageSelected, so changeShoppingPage still goes
     * through the cart login check.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.noOrder")) {
                viewpager.setCurrentItem(1);
            } else if (action.equals("com.broadcast.showXgMsg")) {
                haveMsgRedDot.setVisibility(View.VISIBLE);
            } else if (action.equals("com.broadcast.clickReceiverMsg")) {
                haveMsgRedDot.setVisibility(View.GONE);
            } else if (action.equals("com.broadcast.couponLogin")) {
                showHomeGuide();
            } else if (action.equals("com.broadcast.changeShoppingPage")) {
                viewpager.setCurrentItem(3);
            } else if (action.equals("com.broadcast.changeMainPage")) {
                // The extra is 1-based: currentItem 2 opens page 1, and a missing extra defaults
                // to 1, which opens page 0.
                viewpager.setCurrentItem(intent.getIntExtra("currentItem", 1) - 1);
            }
        }
    }

    /**
     * Returns the instances prebuilt in fragmentList, not new ones. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
