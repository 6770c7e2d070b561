/*
 * Shows one of three guide images in a single ImageView, with a skip text that leads to
 * MainActivity. onCreateView inflates the layout, binds the views with ButterKnife, then runs
 * initView and createContentView. guideIv and jumpTv are only usable after it returns. The caller
 * picks the image through showGuide, and the skip handler uses the Intent that initView creates.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.base.BaseFragment;

/**
 * 引导页面fragment
 */
public class GuideFragment extends BaseFragment {


    @BindView(R.id.guide_iv)
    ImageView guideIv;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    private Intent intent;
    /**
     * Indexed by showGuide's position, so any position other than 0, 1 or 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    public void showGuide(int guidePosition) {
        guideIv.setImageResource(guideImages[guidePosition]);
        // Position 2 is the last image, so the skip text is hidden there. Both branches set the
        // visibility, so showing position 0 or 1 after position 2 makes the text visible again.
        if (guidePosition == 2) {
            jumpTv.setVisibility(View.GONE);
        } else {
            jumpTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        intent = new Intent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_tv:
                // Starts MainActivity, then finishes the host activity so that Back does not
                // return to the guide.
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void initData() {
        // The click listener is attached here and not in onCreateView, so skip taps reach onClick
        // only after initData has run.
        jumpTv.setOnClickListener(this);
    }
}
