/*
 * Shows a shop's about text, contact line and address from a ShopDetailModel passed in the
 * fragment arguments, and handles taps on the phone row and the code row. newInstance stores the
 * model under the key "shopDetailModel". onCreateView inflates and binds the views, then initView
 * reads that model and fills the text views, then createContentView runs initData to attach the
 * click listeners. A tap on the phone row opens the dialer with the stored phone number. A tap on
 * the code row shows the shop's share URL as a QR code in ShowCodeDialog.
 */
package com.valdetix.zmd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.ShowCodeDialog;
import com.valdetix.zmd.model.shopModel.ShopDetailModel;

@SuppressLint("ValidFragment")
public class BriefIntroductionListFragment extends BaseFragment {
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.about_tv)
    TextView aboutTv;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.contacts_tv)
    TextView contactsTv;
    /**
     * Set in initView before initData attaches the click listeners, so onClick can rely on it
     * being present.
     */
    private ShopDetailModel shopDetail;
    /**
     * Cached by bindData; onClick dials this value instead of reading the model again.
     */
    private String phone;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;

    public BriefIntroductionListFragment() {
    }


    /**
     * Puts the model in the argument Bundle under "shopDetailModel", the same key initView reads
     * it back from.
     */
    public static BriefIntroductionListFragment newInstance(ShopDetailModel shopDetailModel) {

        Bundle args = new Bundle();
        args.putParcelable("shopDetailModel", shopDetailModel);
        BriefIntroductionListFragment fragment = new BriefIntroductionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        phoneLl.setOnClickListener(this);
        codeLl.setOnClickListener(this);
    }

    private void bindData(){
        aboutTv.setText(shopDetail.getAbout());
        phone = shopDetail.getPhone();
        // With a contact name the line shows the name followed by the phone; without one it shows
        // only the phone. Each case uses its own label prefix.
        if(!CommonUtils.isEmptyOrNull(shopDetail.getContacts())){
            contactsTv.setText("联系人: " + shopDetail.getContacts() + " " + phone);
        } else {
            contactsTv.setText("联系电话: " + shopDetail.getPhone());
        }
        addressTv.setText("地址: " + shopDetail.getRegionalAddress() + " "
                + shopDetail.getDetailAdrress());
        // The main page container is made visible only after all text fields have been filled.
        mainPageLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // Must run before bindData, which dereferences shopDetail.
        shopDetail = getArguments().getParcelable("shopDetailModel");
        bindData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_ll:
                if (!CommonUtils.isEmptyOrNull(phone)) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + phone));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The dial screen starts only when some activity can handle ACTION_DIAL; with
                    // none, startActivity would throw ActivityNotFoundException.
                    if (phoneIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(phoneIntent);
                    }
                }
                break;
            case R.id.code_ll:
                // With no share URL there is nothing to encode, so no dialog opens.
                if (CommonUtils.isEmptyOrNull(shopDetail.getShareUrl())){
                    return;
                }
                ShowCodeDialog showCodeDialog = new ShowCodeDialog(getActivity());
                showCodeDialog.showQrCode(shopDetail.getShareUrl());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brief_introduction, container, false);
        ButterKnife.bind(this, rootView);
        // initView runs before createContentView, so the views are filled before any listener is
        // attached.
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        initData();


        return rootView;
    }

}
