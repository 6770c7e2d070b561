/*
 * Shows the repayment figures for one loan, taken from the intent extra "lousDetailModel", along
 * with the stored mobile number as user name and its last four characters as the initial password.
 * initListener must run before initView, because it assigns detailModel, which initView reads for
 * every amount. Each amount is formatted with formatMoney and shown with a "¥" prefix.
 */
package com.valdetix.zmd.activity.lous;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.lousModel.LousDetailModel;
import com.valdetix.zmd.util.SpUtils;

public class LousRepaymentPageActivity extends BaseActivity {
    @BindView(R.id.loan_amount_tv)
    TextView loanAmountTv;
    @BindView(R.id.loan_interest_tv)
    TextView loanInterestTv;
    @BindView(R.id.liquidated_damages_tv)
    TextView liquidatedDamagesTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_pwd_tv)
    TextView userPwdTv;
    private String orderId;
    private LousDetailModel detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lous_repayment_page);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("线上还款");
        loanAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getLoanAmount()));
        loanInterestTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getInterest()));
        liquidatedDamagesTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getOverdueAmount()));
        // The total starts as the outstanding amount, and the status switch below may replace it:
        // status "3" with repayment status "2", or status "6", shows getUserRepaymentAmount
        // instead, "5" writes the outstanding amount again, and any other status keeps the
        // starting value.
        totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getUserStayRepaymentAmount()));
        switch (detailModel.getStatus()) {
            case "3":
                String status = detailModel.getUserRepaymentStatus();
                switch (status) {
                    case "2":
                        totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getUserRepaymentAmount()));
                        break;
                    default:
                        break;
                }
                break;
            case "5":
                totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getUserStayRepaymentAmount()));
                break;
            case "6":
                totalAmountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(detailModel.getUserRepaymentAmount()));
                break;
        }
        String mobile = SpUtils.get(this, "mobile", "").toString();
        userNameTv.setText("用户名: " + mobile);
        // The password line is set only for a non-empty number; for a stored "10012345678" it
        // shows "1234", the last four characters.
        if(!CommonUtils.isEmptyOrNull(mobile))
        userPwdTv.setText("初始密码: " + mobile.substring(mobile.length() - 4, mobile.length()));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        orderId = getIntent().getStringExtra("id");
        detailModel = (LousDetailModel) getIntent().getSerializableExtra("lousDetailModel");

    }

    @Override
    public void onClick(View v) {

    }
}
