/*
 * Binds orders from a JSONArray of ZOrderListModel.DataBean into rows and picks which buttons
 * appear from each order's status code. Buttons open detail, match and evaluation screens, passing
 * the order id as the "advanceOrderId" extra. Status 4 instead builds a confirm dialog whose
 * confirm button posts a rematch request. submitRematch sends that request to
 * ServerUrls.advanceRemoteUrl, shows a loading dialog while it runs and, on status 200, opens the
 * detail screen for the returned id. Because getItemViewType returns the position, each row has
 * its own view type and a holder is reused only for the same position.
 */
package com.valdetix.zmd.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.neworder.MyZOrderEvaluateActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.neworder.ZOrderEvaluateActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.CustomInputDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.ZOrderListModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.viewholder.order.ZNewOrderViewHolder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZNewOrderListAdapter extends RecyclerView.Adapter<ZNewOrderViewHolder> {

    /**
     * Created anew on each rematch submission.
     */
    private HttpRequest2 request;
    private Context context;
    private JSONArray orders;
    private ItemClickCallback clickListener;
    private ItemSelectCallback checkListener;
    /**
     * Set to ServerUrls.advanceRemoteUrl just before each rematch request.
     */
    private String serverUrl = "";

    public ZNewOrderListAdapter(Context context, JSONArray orders, String orderState) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ZNewOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zorder_list, parent, false);
        // The click and check callbacks current now are captured per holder, so they must be set
        // before rows are created.
        return new ZNewOrderViewHolder(view, clickListener, checkListener);
    }

    @Override
    public void onBindViewHolder(ZNewOrderViewHolder holder, int position) {
        try {
            // JSONArray.get throws JSONException for a missing index. The catch at the end only
            // logs it, leaving the row as it was.
            final ZOrderListModel.DataBean order = (ZOrderListModel.DataBean) orders.get(position);

            holder.codeTv.setText("订单号 : " + order.getCode());
            holder.specTv.setText(order.getSpecificationsName() + "." + order.getCount() + order.getUnit());
            holder.productSpecTv.setText(order.getProductSpecification());
            holder.statusTv.setText(order.getStatusValue());

            String pic = order.getPic();
            if (!CommonUtils.isEmptyOrNull(pic)
                    && pic.startsWith("http")
                    && !pic.contains(ServerUrls.ossImageResizeParam)) {
                pic += "?x-oss-process=image/resize,m_mfit,h_100,w_100";
            }
            ImageLoader.getInstance().displayImage(pic, holder.picIv, ImageOptions.defaultOptions);

            // Statuses 0 and 2 hide the operate bar, 1 links to matches when there are any, 3 and
            // 5 show evaluation and selected-match buttons, and 4 offers a rematch. Other codes
            // only get the text set above.
            switch (order.getStatus()) {
                case "0":
                    holder.operateLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.operateLayout.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.evaluateBtn.setVisibility(View.GONE);
                    String matchNumber = order.getMatchNumber();
                    // A null, empty or "0" match count hides the bar; spaces are trimmed, so " 0 "
                    // counts as "0". A count of "3" gives the button text "查看全部3个匹配".
                    if (CommonUtils.isEmptyOrNull(matchNumber) || matchNumber.trim().equals("0")) {
                        holder.operateLayout.setVisibility(View.GONE);
                    } else {
                        holder.actionBtn.setVisibility(View.VISIBLE);
                        String s = "查看全部" + matchNumber + "个匹配";
                        holder.actionBtn.setText(s);
                        holder.actionBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NewOrderDetailActivity.class);
                                // The id is turned into a string, so an id of 42 is sent as "42".
                                intent.putExtra("advanceOrderId", order.getId() + "");
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case "3":
                case "5":
                    holder.evaluateBtn.setVisibility(View.VISIBLE);
                    // An isEvaluation of "0" opens the evaluate screen, and any other non-empty
                    // value opens the user's own evaluation. A null or empty value hides the
                    // button.
                    if (!CommonUtils.isEmptyOrNull(order.getIsEvaluation())) {
                        if (order.getIsEvaluation().equals("0")) {
                            holder.evaluateBtn.setText("评价");
                            holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, ZOrderEvaluateActivity.class);
                                    intent.putExtra("advanceOrderId", order.getId() + "");
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            holder.evaluateBtn.setText("我的评价");
                            holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, MyZOrderEvaluateActivity.class);
                                    intent.putExtra("advanceOrderId", order.getId() + "");
                                    context.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        holder.evaluateBtn.setVisibility(View.GONE);
                    }
                    holder.actionBtn.setVisibility(View.VISIBLE);
                    holder.actionBtn.setText("查看已选匹配");
                    holder.actionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, NewOrderMatchDetailActivity.class);
                            intent.putExtra("advanceOrderId", order.getId() + "");
                            // The match screen is told that the source is the advance type and
                            // that a match exists.
                            intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                            intent.putExtra("hasMatch", true);
                            context.startActivity(intent);
                        }
                    });
                    holder.matchStatusTv.setVisibility(View.VISIBLE);
                    holder.matchStatusTv.setText(order.getMatchStatusValue());
                    break;
                case "4":
                    // Only the "已关闭" label is greyed; the text colour is not set for other values.
                    if (order.getStatusValue().equals("已关闭")) {
                        holder.statusTv.setTextColor(Color.parseColor("#8a8a8a"));
                    }
                    holder.evaluateBtn.setVisibility(View.GONE);
                    holder.actionBtn.setVisibility(View.VISIBLE);
                    holder.actionBtn.setText("再次找版");
                    holder.actionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm handler dismisses the dialog, then submits the typed
                            // note with this order's id. The cancel handler only dismisses it.
                            final CustomInputDialog dialog = new CustomInputDialog(context);
                            dialog.setTitle("确认再次找版?");
                            dialog.setConfirmListener("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    submitRematch(dialog.input_et.getText().toString(), order.getId() + "");
                                }
                            });
                            dialog.setCancelListener("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    break;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // orders must be non-null; unlike CouponListAdapter there is no null guard.
        return orders.length();
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(ItemSelectCallback checkListener) {
        this.checkListener = checkListener;
    }

    //重新匹配
    private void submitRematch(String input, String orderId) {
        // A null or empty note is left out, so only id and userId are posted in that case.
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("id", orderId);
        if (!CommonUtils.isEmptyOrNull(input)) {
            postMap.put("note", input);
        }
        // The user id is read through SpUtils under "userId", defaulting to an empty string.
        postMap.put("userId", SpUtils.get(context, "userId", "").toString());

        serverUrl = ServerUrls.advanceRemoteUrl;

        request = CommonUtils.createHttpRequest(context, true, serverUrl);

        // Posts to "saveById.action" against advanceRemoteUrl.
        request.post("saveById.action", postMap, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is dismissed on finish and on error, so it closes however the
                // call ends.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // bytes() reads the whole body, which is then decoded with the platform
                    // default charset.
                    String string = new String(responseBody.bytes());
                    JSONObject jObject = new JSONObject(string);
                    // Success is judged by the JSON "status" field, not the HTTP code. On 200, the
                    // integer in "data" opens its detail screen; otherwise the server's "message"
                    // is shown as a long toast.
                    if (jObject.getInt("status") == 200) {
                        Intent intent = new Intent(context, NewOrderDetailActivity.class);
                        intent.putExtra("advanceOrderId", jObject.getInt("data") + "");
                        context.startActivity(intent);
                    } else {
                        BaseApplication.getInstance().showLongToast(context, jObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    // Read and parse failures, including a missing field, are only logged, and no
                    // screen is opened.
                    e.printStackTrace();
                }
            }
        });
    }
}
