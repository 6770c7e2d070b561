/*
 * Shows the inspection result for one order, whose serialized model arrives in the launching
 * intent, and lets the user accept it or dispute it. onCreate binds the views. It then calls
 * initListener, which pulls the order id, status and model out of the intent, and only then calls
 * initView, which uses them. initView shows the bottom bar for status "58", registers a receiver
 * that closes the page, and starts the first load through the swipe layout; pulling down repeats
 * it. The two result views build dialogs whose buttons call confirmInspection or open the customer
 * service or rework pages with the same model.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.InspectionReportAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.InspectionReportDialog;
import com.valdetix.zmd.model.InspectionReportModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  验货单
 */
public class InspectionReportActivity extends BaseActivity {


    /**
     * One intent shared by both dispute buttons. Each click sets a new target class and adds
     * extras to the same instance, so extras from an earlier click remain on it.
     */
    private Intent intent;
    /**
     * The order id as text, sent as "id" in both the load request and the confirm request.
     */
    private String orderId;
    /**
     * Compared with "58" in initView; a null status would throw there.
     */
    private String orderStatus;
    /**
     * Read from the "sheetAndBatchDetailModel" extra and passed on unchanged under the same key to
     * the customer service and rework pages.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private InspectionReportAdapter adapter;


    @BindView(R.id.not_qualified_tv)
    TextView notQualifiedTv;
    @BindView(R.id.qualified_tv)
    TextView qualifiedTv;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    /**
     * Created and registered in initView, so it stays null if the activity is destroyed before
     * that point.
     */
    private MyBroadCaseReceiver receiver;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_report);
        ButterKnife.bind(this);
        // requestTag is inherited. It holds this URL until loadInspectionReport switches it to
        // orderRemoteUrl just before posting.
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        // Must run before initView, which reads orderStatus and relies on the intent field that
        // this call fills in.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where initView never registered the receiver; unregistering an unknown
        // receiver throws.
        if (receiver!= null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Posts the order id and the saved user id ("" if none is stored) to "findOrderInspection.do".
     * On success it builds a fresh adapter around the returned data and reveals the hotline text
     * that initView hid. Completion, success and error each stop the refresh spinner.
     */
    private void loadInspectionReport(){
        // 1.创建Map集合
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        params.put("userId", SpUtils.get(InspectionReportActivity.this,"userId","").toString());
        // Switched before the post so the request is tagged with the order service URL rather than
        // the one set in onCreate.
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("findOrderInspection.do", params,
                new ResultCallback<ShopResponse<InspectionReportModel>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ShopResponse<InspectionReportModel> result) {
                        swipe.setRefreshing(false);
                        // The response data goes to the adapter as-is; each refresh discards the
                        // previous adapter.
                        adapter = new InspectionReportAdapter(result.getData(),InspectionReportActivity.this);
                        listView.setAdapter(adapter);
                        // Revealed only after a successful load, so a failed load keeps the
                        // hotline hidden.
                        customerServiceTelephoneNumbersTv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * Marks the inspection as accepted. Status 200 sends the ordered "com.broadcast.refreshOrder"
     * broadcast and closes this page. Any other status shows the server message and stays here. IO
     * and JSON errors are logged and shown as a message.
     */
    private void confirmInspection(){
        // 1.创建Map集合
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        params.put("userId", SpUtils.get(InspectionReportActivity.this,"userId","").toString());
        apiClient.post("updateOrder2RetainageWaitPay.action", params,
                new ResponseSubscriber<ResponseBody>(InspectionReportActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body and decodes it with the platform default
                            // charset.
                            String result = new String(responseBody.bytes());
                            try {
                                JSONObject obj = new JSONObject(result);
                                // A missing "status" or "message" throws JSONException, which is
                                // logged and shown as a message, and the page stays open.
                                if (obj.getInt("status") != 200) {
                                    showLongToast(obj.getString("message"));
                                } else {
                                    Intent intent = new Intent("com.broadcast.refreshOrder");
                                    // Sent with no permission, so any receiver registered for this
                                    // action may get it before this page finishes.
                                    sendOrderedBroadcast(intent, null);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showLongToast("数据解析失败，请稍后重试");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showLongToast("数据解析失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request only the loading dialog is closed; the user sees no
                        // message and the page stays open.
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void showProgress() {
                        super.showProgress();
                        // The subscriber calls showProgress and hideProgress around the request,
                        // which ties DialogHelper's loading dialog to the request's lifetime.
                        DialogHelper.showLoading(InspectionReportActivity.this, "");
                    }
                });
    }


    /**
     * Builds the dispute dialog. The first button opens ContactCustomerServiceActivity with
     * category "4", a jumpPage of "OrderSheetDetailActivity" and a title. The second button opens
     * ReworkStockActivity. Both buttons attach the order model and dismiss the dialog.
     */
    private void showOptionsDialog(){
        final InspectionReportDialog dialog = new InspectionReportDialog(this);
        dialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the shared intent field, so extras added here also ride along on a later
                // rework click.
                intent.setClass(InspectionReportActivity.this, ContactCustomerServiceActivity.class);
                intent.putExtra("orderCategory", "4");
                intent.putExtra("jumpPage", "OrderSheetDetailActivity");
                intent.putExtra("title","联系客服");
                Bundle bundle = new Bundle();
                bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetail);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Replaces the dismiss-only listener set above, so the second button ends up opening the
        // rework page.
        dialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(InspectionReportActivity.this, ReworkStockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetail);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("验货单");
        // Only the status string "58" shows the bottom bar; every other value hides it.
        if (orderStatus.equals("58")){
            bottomLl.setVisibility(View.VISIBLE);
        }else {
            bottomLl.setVisibility(View.GONE);
        }
        /**客服电话 */
        customerServiceTelephoneNumbersTv.setVisibility(View.GONE);
        customerServiceTelephoneNumbersTv.setText("客服电话 : "+ ServerUrls.server_hotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ServerUrls.server_hotline));
                // NEW_TASK lets the dialer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting the dial intent only when some app resolves ACTION_DIAL avoids an
                // ActivityNotFoundException on devices without a dialer.
                if(intent.resolveActivity(getPackageManager()) != null){
                    startActivity(intent);
                }
            }
        });
        initData();
        // Lets another page close this one by broadcasting "com.broadcast.destoryInspect".
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.destoryInspect");
        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, filter);

        // Posted so it runs once the layout is attached. setRefreshing(true) shows the spinner for
        // this first load, because setting it in code does not fire the refresh listener below.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadInspectionReport();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull already shows the spinner, so this only reloads.
                loadInspectionReport();
            }
        });
    }

    @Override
    public void initListener() {
        // If the extra is missing, the cast yields null and the next line throws a
        // NullPointerException when it calls getId.
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().
                getSerializableExtra("sheetAndBatchDetailModel");
        // Appending "" turns the numeric id into text, for example 1024 becomes "1024".
        orderId = sheetAndBatchDetail.getId()+"";
        orderStatus = sheetAndBatchDetail.getStatus();
        intent = new Intent();
    }

    @Override
    public void initData() {
        // The activity itself is the listener, and onClick routes by view id.
        notQualifiedTv.setOnClickListener(this);
        qualifiedTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.not_qualified_tv:
                showOptionsDialog();
                break;
            case R.id.qualified_tv:
                // Builds the acceptance dialog with its third row hidden. Cancel only dismisses.
                // Confirm starts confirmInspection and dismisses right away while the request is
                // still running.
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText("感谢您的信任！");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消",R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("确认",R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmInspection();
                        dialog.dismiss();
                    }
                });
                break;
        }

    }

    // 自定义广播接收器
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initView admits only this action; a match closes the page.
            if (intent.getAction().equals("com.broadcast.destoryInspect")) {
                finish();
            }
        }
    }
    
}
