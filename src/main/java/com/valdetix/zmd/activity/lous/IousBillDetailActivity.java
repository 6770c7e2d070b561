/*
 * Shows one repayment record passed in through the launching Intent. onCreate inflates the layout
 * and binds the view fields through ButterKnife. initListener then reads the record, fills the
 * status, time and amount views, and shows or hides the transfer-voucher image. initView sets up
 * the back button and title, and tapping the voucher opens ViewPagerActivity with the image
 * address.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.lousModel.IousBillListModel;

import org.json.JSONArray;

public class IousBillDetailActivity extends BaseActivity {

    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.transfer_voucher_iv)
    ImageView transferVoucherIv;
    @BindView(R.id.ll_transfer_voucher)
    LinearLayout llTransferVoucher;

    /**
     * Set once from the Intent extra in initListener and read again later by the voucher click
     * handler.
     */
    private IousBillListModel.IousBillRefundListBean bill;

    @Override
    public void initView() {
        initBackButton();
        showMessage("还款详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // Throws if the extra is of another type; if it is missing, bill stays null and the switch
        // below throws.
        bill = (IousBillListModel.IousBillRefundListBean) intent.getSerializableExtra("iousBillRefundList");

        // Any code other than "1", "2" or "3" leaves the status view as the layout set it.
        switch (bill.getRepaymentStatus()) {
            case "1":
                statusTv.setText("还款待确认");
                break;
            case "2":
                statusTv.setText("还款成功");
                break;
            case "3":
                statusTv.setText("还款成功");
                break;
        }

        timeTv.setText(bill.getRepaymentTime());
        // Prefixes the raw amount string, so an amount of 120.50 shows as ¥120.50.
        totalAmountTv.setText("¥" + bill.getRepaymentAmount());

        if (!CommonUtils.isEmptyOrNull(bill.getPayPhoto())) {
            llTransferVoucher.setVisibility(View.VISIBLE);
            GlideUtil.withFragmentActivity(this)
                    .load(bill.getPayPhoto())
                    .into(transferVoucherIv);
        } else {
            llTransferVoucher.setVisibility(View.GONE);
        }

        transferVoucherIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bill.getPayPhoto() != null && !bill.getPayPhoto().isEmpty()) {
                    Intent intent = new Intent(IousBillDetailActivity.this, ViewPagerActivity.class);
                    JSONArray paths = new JSONArray();
                    paths.put(bill.getPayPhoto());
                    // For a photo "a.jpg" this passes the string ["a.jpg"] under the key "imgs".
                    intent.putExtra("imgs", paths.toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ious_bill_detail);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since initListener writes into the bound view fields.
        initListener();
        initView();
    }
}
