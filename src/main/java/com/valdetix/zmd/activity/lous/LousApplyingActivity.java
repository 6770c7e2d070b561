/*
 * Shows an apply screen whose single link opens NormalWebViewActivity on ServerUrls.myInfoUrl,
 * with the stored token appended when one exists. onCreate calls initListener before initView so
 * the shared Intent exists before the click listener is wired.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

public class LousApplyingActivity extends BaseActivity {

    @BindView(R.id.show_tv)
    TextView showTv;
    /**
     * Created once in initListener and reused for every tap; later taps overwrite the same extra
     * keys.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_applying);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("申请白条");
        initData();
    }

    @Override
    public void initData() {
        showTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.show_tv:
                intent.setClass(this, NormalWebViewActivity.class);
                String token= SpUtils.get(this,"token","").toString();
                String url= ServerUrls.myInfoUrl;
                if(!CommonUtils.isEmptyOrNull(token)){
                    // The token is appended with a leading "&", so myInfoUrl must already contain
                    // a query string; nothing is added when the stored value is empty.
                    url+="&token="+token;
                }
                intent.putExtra("url",url);
                intent.putExtra("title","申请资料");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initListener() {
        intent=new Intent();
    }
}
