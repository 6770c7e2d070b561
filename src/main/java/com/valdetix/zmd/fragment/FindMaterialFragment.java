/*
 * Hosts a new ChooseTypeFragment in the find_material_page container each time this view is
 * created. onCreateView inflates and binds the layout, runs the empty initData, then initView,
 * which performs the fragment transaction. Click handling and data loading do nothing.
 */
package com.valdetix.zmd.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseFragment;

public class FindMaterialFragment extends BaseFragment {

    private Fragment chooseTypeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_material, null);
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        chooseTypeFragment = new ChooseTypeFragment();
        // Uses the activity's fragment manager; commit only schedules the replace, so the
        // container is looked up later in the activity's view hierarchy.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.find_material_page, chooseTypeFragment).commit();
    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void initData() {

    }

    public void setOnClickListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
