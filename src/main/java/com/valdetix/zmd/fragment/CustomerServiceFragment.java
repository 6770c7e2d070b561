/*
 * Shows a list of customer service contacts and a service phone number, loading both over the
 * network on first display and again on each pull-to-refresh. createContentView gives the swipe
 * layout focus, posts the first load, registers the refresh listener, and switches to English mode
 * when the device locale's language is "en". The contact list arrives through a typed callback
 * that feeds CustomerServiceAdapter. The phone number arrives as raw JSON that is parsed with
 * Gson, shown in customerPhoneTv, stored in ServerUrls.serviceHotline and made tappable to open
 * the dialer. Both loads set the shared requestTag field before posting.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.CustomerServiceAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.CustomerServiceListModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private CustomerServiceAdapter adapter;
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;

    /**
     * The flag is assigned after the first load is posted, but the posted runnable runs later, so
     * the flag is already set when that load starts. It decides whether the English contact entry
     * is prepended and is passed to the adapter.
     */
    private boolean englishMode;

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView() {
        focusSwipeLayout();
        // Posting delays the first spinner and loads until the current main-thread work is done
        // and the layout is in place. onRefresh does not call setRefreshing because the pull
        // gesture already shows the spinner.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadCustomerList();
                loadServicePhone();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCustomerList();
                loadServicePhone();
            }
        });

        Locale locale = CommonUtils.getLocale(getContext());
        // A null locale or any language other than "en" keeps the default top image and leaves
        // englishMode false.
        if(locale != null && "en".equals(locale.getLanguage())) {
            topIv.setImageResource(R.mipmap.zmd_contact_en);
            englishMode = true;
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    private void loadCustomerList() {
        HashMap<String, String> params = new HashMap<>();
        // requestTag is a shared field set just before each post. The two loads are called back to
        // back, and each sets its own value first.
        requestTag = ServerUrls.serviceUserRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition",
                params,
                new ResultCallback<ShopResponse<CustomerServiceListModel>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        // onComplete, onSuccess and onError all stop the spinner, so it stops
                        // whichever path the request ends on.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(final ShopResponse<CustomerServiceListModel> response) {
                        List<CustomerServiceListModel.DataBean> customerServiceList = response.getData().getData();
                        // A null list keeps whatever adapter is already shown.
                        if (customerServiceList == null){
                            return;
                        }
                        // In English mode, one fixed contact entry flagged with setAdd(true) is
                        // inserted at index 0, so it is listed first.
                        if(englishMode) {
                            CustomerServiceListModel.DataBean item = new CustomerServiceListModel.DataBean();
                            item.setName("Alex");
                            item.setEmailNo("service@mail.example");
                            item.setViberNo("13800000000");
                            item.setWechat("ALEX-SERVICE");
                            item.setWhatsApp("13800000000");
                            item.setImgUrl("http://images.example/imgs/serviceuser/head/icon/538230e9-f8ae-4ea4-9fd7-a3c76b99cc56.jpg");
                            item.setResponsibleName("English customer service");
                            item.setAdd(true);
                            customerServiceList.add(0, item);
                        }
                        // Each successful load builds a new adapter instead of updating the old
                        // one.
                        adapter = new CustomerServiceAdapter(getActivity(),customerServiceList);
                        adapter.setEnglish(englishMode);
                        listView.setAdapter(adapter);
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    private void loadServicePhone(){
        Map<String, String> map = new HashMap<>();
        // The server looks up a dictionary entry by this key. The first element of the returned
        // data carries the phone number as its value.
        map.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(getActivity()) {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // This call uses ResponseSubscriber<ResponseBody> instead of a typed callback,
                    // so the body is read as raw JSON and parsed into BankInfoModel here.
                    String json = new String(responseBody.bytes());
                    final BankInfoModel bankInfo = new Gson().fromJson(json, BankInfoModel.class);
                    // Status 200 means success; any other status shows the server's message as a
                    // long toast.
                    if (bankInfo.getStatus() == 200){
                        customerPhoneTv.setText(getString(R.string.zmd_call_contact) + " : " + bankInfo.getData().get(0).getValue());
                        // The number is also kept in the static ServerUrls.serviceHotline, which
                        // outlives this fragment.
                        ServerUrls.serviceHotline = bankInfo.getData().get(0).getValue();
                        // The tap listener is attached only after a successful lookup, so the
                        // phone text is not tappable before that. Each refresh replaces the
                        // previous listener.
                        customerPhoneTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                        + bankInfo.getData().get(0).getValue()));
                                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (phoneIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivity(phoneIntent);
                                }
                            }
                        });

                    } else {
                        showLongToast(bankInfo.getMessage());
                    }

                } catch (IOException | RuntimeException e) {
                    // Read failures and runtime errors, such as a null parse result or an empty
                    // data list, are only logged, and the phone text is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    //初始化下拉刷新控件，使之拥有焦点
    private void focusSwipeLayout() {
        // Both flags are needed, because requestFocus has no effect in touch mode unless
        // focusableInTouchMode is also true.
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
    }
}
