/*
 * Shows the form for ordering a sample of a product passed in as an OrderDetail extra, keeps a
 * running total from the typed quantity, and submits the order. onCreate must run initListener
 * before initData and initView, because initListener fills setNum, unit, specName, sheetPrice and
 * productId, which the view setup reads. A click on pay_tv checks the quantity and delivery
 * choice. submitSampleOrder then posts the order and, on success, opens
 * OrderSamplePayChooseActivity, broadcasts an order refresh and closes this screen. A layout
 * listener on the main page hides the pay button while the page shrinks and brings it back when
 * the page grows.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.orderModel.OrderSampleModel;
import com.valdetix.zmd.util.ServerUrls;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderSampleActivity extends BaseActivity implements View.OnLayoutChangeListener{
    //midou
    @BindView(R.id.midou_ll)
    LinearLayout midouLl;
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;//物流
    @BindView(R.id.count_tv)
    EditText countTv;//订购数量
    @BindView(R.id.pay_tv)
    TextView payTv;//提交订单
    @BindView((R.id.sheetPrice_tv))
    TextView sheetPriceTv;//打版价格
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;//总价格
    @BindView(R.id.set_num_tv)
    TextView setNumTv;//订购数量
    @BindView(R.id.unit_tv)
    TextView unitTv;//订购单位
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;//客服电话
    @BindView(R.id.blank_view)
    View blankView;//空白填补view

    private String specName;//面料或辅料
    private String unit;//订购单位
    private String setNum;//订购数量
    private String servicePhone;//服务电话
    /**
     * Id of the order product being sampled: the only product, or the one whose recordNo is "2"
     * when there are exactly two; for any other list it stays null.
     */
    private String productId;
    private String sheetPrice="";//打版价格
    private String expressName;//物流信息
    private OrderDetail orderDetail;//订单信息，获取页面参数
    private Intent resultIntent;
    private JSONObject extraJson;
    private String orderNote;
    private String createdTime="";
    private String extraInfo="";
    private String orderCode;
    /**
     * Quantity sent with the order; it starts as "1", becomes setNum in initListener, and becomes
     * the typed text when pay_tv is clicked.
     */
    private String count="1";
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    @BindView(R.id.main_page)
    LinearLayout mainPage;

    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;//选择其他物流方式-chcekbox
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;//选择其他物流方式-ll
    @BindView(R.id.other_et)
    EditText otherEt;//选择其他物流方式-et
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;//选择其他物流方式-ll
    /**
     * Smallest change in the main page's bottom edge, in pixels, that counts as the keyboard
     * opening or closing; at 0 any change counts.
     */
    private int keyboardThreshold = 0;

    /**
     * Posts the product id, delivery name and quantity chosen in onClick, with the inherited
     * requestTag switched to the advance URL first. The pay button stays disabled from onClick
     * until onError re-enables it or onSuccess finishes the activity.
     */
    private void submitSampleOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("advanceOrderProductId",productId);
        map.put("expressName",expressName);
        map.put("count",count);
        requestTag= ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("saveSampleOrder.action", map, new ResultCallback<ShopResponse<OrderSampleModel>>() {

            @Override
            public void onSuccess(ShopResponse<OrderSampleModel> model) {
                // The saved order's id, code, price, total and creation time go to the payment
                // screen together with the typed count; orderCategory is always passed as "5".
                OrderSampleModel  entity = model.getData();
                Intent intent = new Intent();
                intent.setClass(OrderSampleActivity.this,OrderSamplePayChooseActivity.class);
                intent.putExtra("sampleOrderId",entity.getId());
                intent.putExtra("sampleOrderCode",entity.getCode());
                intent.putExtra("orderCategory","5");
                intent.putExtra("count",count);
                intent.putExtra("unitPrice",entity.getPrice());
                intent.putExtra("totalAmount",entity.getTotalAmount());
                intent.putExtra("buyTime",entity.getCreated());
                startActivity(intent);
                // The ordered broadcast carries no receiver permission, so any registered receiver
                // of this action can reload its order list before this screen finishes.
                Intent refreshIntent=new Intent("com.broadcast.refreshOrder");
                sendOrderedBroadcast(refreshIntent,null);
                finish();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(OrderSampleActivity.this,"");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast(e.getMessage());
                // The button disabled before the request is enabled again, so the order can be
                // sent again.
                payTv.setClickable(true);
                payTv.setEnabled(true);
            }
        });
    }

    /**
     * Fills the labels from the fields set by initListener and picks how the quantity box accepts
     * input. Decimal quantities are allowed for "面料", or for "辅料" measured in "码", "尺" or "米". Any
     * other product gets a number-only box whose watcher does no trimming.
     */
    @Override
    public void initView() {
        initTitleBar();
        setTitleText("订购样品");
        //订购数量
        setNumTv.setText("订购数量不低于"+setNum+unit);
        //unit订购单位
        unitTv.setText(unit);
        countTv.setText(setNum);
        //客服电话
        if (!CommonUtils.isEmptyOrNull(servicePhone)){
            customerServiceTelephoneNumbersTv.setText("客服电话 : "+servicePhone);
            customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        //打版价 * 订购数量 ——> 总价
        if (sheetPrice.length()>0){
            sheetPriceTv.setText("参考打版价 : ¥"+sheetPrice);
            if (count.length()>0){
                // For sheetPrice "12.5" and count "3" the product 37.5 is set to scale 2 and shown
                // as ¥37.50. ROUND_FLOOR cuts extra digits, so 1.999 shows as ¥1.99.
                BigDecimal bigDecimal = new BigDecimal(sheetPrice).multiply(new BigDecimal(count)).setScale(2,BigDecimal.ROUND_FLOOR);
                totalAmountTv.setText("¥"+bigDecimal);
            }else {
                totalAmountTv.setText("¥0.00");
            }
        }
        //计算价格，
        if (specName.equals("面料")||(specName.equals("辅料")&&(unit.equals("码")||unit.equals("尺")||unit.equals("米")))){
            countTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            countTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // posDot comes from the text before any delete, so the checks below use the
                    // original position. Each delete on the Editable calls afterTextChanged again
                    // with the shorter text.
                    String temp = editable.toString();
                    int posDot = temp.indexOf(".");
                    // A leading dot is dropped, so ".5" becomes "5". A trailing dot at index 7 is dropped
                    // as well.
                    if (posDot == 0){
                        editable.delete(0, 1);
                    }else if (posDot == 7 && temp.length() == 8){
                        editable.delete(7, 8);
                    }
                    //最多保留两位小数
                    if (posDot > 0) {
                        // With more than two digits after the dot, the third one is removed. For
                        // example, "1.234" has posDot 1 and three decimals, so delete(4, 5) leaves
                        // "1.23".
                        if (temp.length() - posDot - 1 > 2) {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    }
                    // The total is worked out from the edited text and floored to two decimals. It
                    // shows ¥0.00 when the box is empty or there is no sheet price.
                    if (editable.toString().length()>0 && sheetPrice.length()>0){
                        BigDecimal bigTatal = new BigDecimal(sheetPrice).multiply(new BigDecimal(editable.toString()));
                        BigDecimal bigDecimal = bigTatal.setScale(2,BigDecimal.ROUND_FLOOR);
                        totalAmountTv.setText("¥"+bigDecimal);
                    }else {
                        totalAmountTv.setText("¥0.00");
                    }
                }
            });
        }else {
            // Whole-number branch: no characters are trimmed here, and only the total is updated.
            countTv.setInputType(InputType.TYPE_CLASS_NUMBER );
            countTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().length()>0){
                        // Text ending in a dot is not parsed, so the last total shown stays until
                        // a digit follows.
                        if (!editable.toString().endsWith(".") && sheetPrice.length()>0){
                            BigDecimal bigTatal = new BigDecimal(sheetPrice).multiply(new BigDecimal(editable.toString()));
                            BigDecimal bigDecimal = bigTatal.setScale(2,BigDecimal.ROUND_FLOOR);
                            totalAmountTv.setText("¥"+bigDecimal);
                        }
                    }else {
                        totalAmountTv.setText("¥0.00");
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        //选择物流方式
        midouLl.setOnClickListener(this);
        chooseOtherLl.setOnClickListener(this);
        //提交订单
        payTv.setOnClickListener(this);
    }

    /**
     * The two delivery rows act as one toggle. A click on either row flips which checkbox is set,
     * shows or hides the input for another carrier, and sets expressName to "快递" or to the carrier
     * name typed so far.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.midou_ll:
                if (otherCheckbox.isChecked()){
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName="快递";
                }else {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName=otherEt.getText().toString();
                }
                break;
            case R.id.choose_other_ll:
                if (midouCheckbox.isChecked()){
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);
                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName=otherEt.getText().toString();
                }else {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);
                    otherInputLl.setVisibility(View.GONE);
                    expressName="快递";
                }
                break;
            case R.id.pay_tv:
                //订单数量
                count=countTv.getText().toString();
                // The checks run in this order and stop at the first failure with a toast: empty
                // quantity; quantity below setNum (for setNum "5", "4.5" is refused); a dot in the
                // count when "辅料" uses the unit "双" or "只"; then an empty carrier name when the
                // other option is chosen.
                if (count.length()==0 || count == null){
                    showLongToast("请输入数量");
                }else {
                    if (Double.parseDouble(count)<Double.parseDouble(setNum)){
                        showLongToast("订购数量不低于"+setNum+unit);
                        return;
                    }
                    if (specName.equals("辅料")  && (unit.equals("双") || unit.equals("只"))){
                        if (countTv.getText().toString().indexOf(".")!=-1){
                            showLongToast("单位为双和只的时候，数量不能有小数");
                            return;
                        }
                    }
                    //物流名称
                    if (midouCheckbox.isChecked()){
                        expressName="快递";
                    }else {
                        // The carrier name is read again at submit time, so text typed into
                        // otherEt after the toggle is what gets sent.
                        expressName=otherEt.getText().toString();
                        if (CommonUtils.isEmptyOrNull(expressName)){
                            showLongToast("请选择或输入物流信息");
                            return;
                        }
                    }
                    // Disabling the button before the request keeps a second tap from sending the
                    // order twice.
                    payTv.setClickable(false);
                    payTv.setEnabled(false);
                    submitSampleOrder();
                }
                break;
        }
    }

    /**
     * ButterKnife.bind has to come before the init calls because they use the bound views.
     * requestTag starts as the order API URL, and submitSampleOrder replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sample);
        ButterKnife.bind(this);
        requestTag=ServerUrls.orderApiUrl;
        showLoadingDialog();
        initListener();
        initData();
        initView();
    }

    /**
     * A drop in the main page's bottom edge larger than keyboardThreshold shrinks the pay button
     * to 0 by 0. A rise larger than it restores full width and a height of 144 pixels. Changes
     * where either bottom is 0 are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //软键盘弹出时隐藏提交按钮，收起时恢复
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold){
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    0,
                    0);
            payTv.setLayoutParams(llParams);
        }else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom) > keyboardThreshold){
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    144);
            payTv.setLayoutParams(llParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainPage.addOnLayoutChangeListener(this);
    }
    /**
     * Reads the OrderDetail from the "orderDetailModel" extra and the "servicePhone" extra into
     * fields. sheetPrice and setNum come from products whose recordNo is "1" or "2"; when several
     * match, the one later in the list wins. count then starts at setNum, the minimum order.
     */
    @Override
    public void initListener() {
        //获取上个页面跳转传递过来的信息
        orderDetail= (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
        if (orderDetail.getOrderProductVos() != null){
            if (orderDetail.getOrderProductVos().size() == 1){
                productId = orderDetail.getOrderProductVos().get(0).getId()+"";
            }else if (orderDetail.getOrderProductVos().size() == 2){
                for (int i = 0; i<orderDetail.getOrderProductVos().size();i++){
                    if (orderDetail.getOrderProductVos().get(i).getRecordNo().equals("2")){
                        productId = orderDetail.getOrderProductVos().get(i).getId()+"";
                    }
                }
            }
        }
        createdTime=orderDetail.getCreated();
        //订单编号
        orderCode=orderDetail.getCode();
        //specifindationsName
        specName=orderDetail.getSpecificationsName();
        //unit
        unit=orderDetail.getUnit();
        //服务电话
        servicePhone=getIntent().getStringExtra("servicePhone");
        if (orderDetail.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetail.getOrderProductVos().size(); i++) {
                String recordNo = orderDetail.getOrderProductVos().get(i).getRecordNo();
                if (recordNo.equals("1")) {
                    sheetPrice = orderDetail.getOrderProductVos().get(i).getSheetPrice();
                    setNum = orderDetail.getOrderProductVos().get(i).getSetNum();
                } else if (recordNo.equals("2")) {
                    sheetPrice = orderDetail.getOrderProductVos().get(i).getSheetPrice();
                    setNum = orderDetail.getOrderProductVos().get(i).getSetNum();
                }
            }
        }
        count=setNum;
        resultIntent = new Intent();
        extraJson = new JSONObject();
    }
}
