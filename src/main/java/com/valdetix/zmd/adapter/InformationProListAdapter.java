package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ChooseMaterialTypeActivity;
import com.valdetix.zmd.activity.ShopAndGoodsListActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.viewholder.InformationProListViewHolder;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders each subscription news item as a card with a picture banner, two groups of name tags and
 * a button that leads to an order flow. onBindViewHolder wires each row: the banner updates a page
 * counter and opens a full-screen viewer, type "1" tags open ShopAndGoodsListActivity, and type
 * "0" tags go through subscribeLabel. subscribeLabel posts to save.action and, on status 200,
 * shows a toast, sends an ordered broadcast, writes the new select flag into dataBeans and rebinds
 * every row, so tag states are rebuilt from the model. Each bind overwrites the label adapter and
 * selection-list fields, and each request replaces httpClient and baseUrl.
 */
@Deprecated
public class InformationProListAdapter extends RecyclerView.Adapter<InformationProListViewHolder> {


    private Context context;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemActionListener;
    /**
     * Public, and written by subscribeLabel after a successful request, using row and label
     * indices captured when the row was bound.
     */
    public List<ProInformationNewModel.DataBean> dataBeans;
    /**
     * Replaced on every bind that has labels of the matching type, so these fields refer to the
     * last bound row; each FlowTagLayout keeps its own adapter reference.
     */
    private GrayTagAdapter<String> labelAdapter, secondaryLabelAdapter;

    /**
     * Both this and baseUrl are replaced on every subscribeLabel call.
     */
    private HttpRequest2 httpClient;
    private String baseUrl = "";
    /**
     * Rebuilt on each bind in step with the label name lists: entry k is the select flag of the
     * k-th label of that type.
     */
    private List<Boolean> selectedStates, secondarySelectedStates;


    public InformationProListAdapter(Context context, List<ProInformationNewModel.DataBean> dataBeens) {
        this.context = context;
        this.dataBeans = dataBeens;
    }


    /**
     * Saves or cancels one label subscription for the stored user. isCancel picks the toast text,
     * and isSelected is the flag written to label childPosition of row groupPosition after status
     * 200. The method returns without a request when the login redirect fires.
     */
    private void subscribeLabel(int id, final boolean isCancel, final int groupPosition, final int childPosition, final boolean isSelected) {
        if (CommonUtils.redirectToLoginIfNeeded(context)) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        String userId = SpUtils.get(context, "userId", "").toString();
        // An empty stored userId ends the call with no request and no message.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        param.put("userId", userId);
        param.put("subscriptionNewsLabelId", id);
        baseUrl = ServerUrls.subscriptionNeedRemoteUrl;
        // A new client is built for every call, bound to the subscription base URL set just above.
        httpClient = com.valdetix.zmd.Http.novate.util.CommonUtils.createHttpRequest(context, false, baseUrl);
        httpClient.post("save.action", param, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog opened here is dismissed in onRequestFinish, in onError and
                // after a parsed reply.
                DialogHelper.showLoading(InformationProListAdapter.this.context, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The whole body is read as a string and parsed as JSON. A read or parse
                    // failure, or a missing status field, lands in the catch, which only prints
                    // the stack trace, so no toast, broadcast or state change happens and the
                    // dismissLoading below is skipped.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        if (!isCancel) {
                            BaseApplication.getInstance().showLongToast(InformationProListAdapter.this.context, "收藏成功");
                        } else {
                            BaseApplication.getInstance().showLongToast(InformationProListAdapter.this.context, "取消收藏成功");
                        }

                        // The ordered broadcast on action com.broadcast.refreshProOrderList
                        // carries no extras and no permission, so any receiver registered for that
                        // action can react to it.
                        Intent intent = new Intent("com.broadcast.refreshProOrderList");
                        InformationProListAdapter.this.context.sendOrderedBroadcast(intent, null);

                        // childPosition indexes the row's full label list, with both types
                        // together, not the filtered tag list. For example, groupPosition 2 and
                        // childPosition 3 update label 3 of dataBeans item 2, and
                        // notifyDataSetChanged then rebinds every row so the tag views are rebuilt
                        // from this flag.
                        dataBeans.get(groupPosition).getSubscriptionNewsLabelVos().get(childPosition).setSelect(isSelected);
                        InformationProListAdapter.this.notifyDataSetChanged();
                    } else {
                        // Any other status shows the server's message field as a toast; a missing
                        // message field throws into the catch.
                        BaseApplication.getInstance().showLongToast(InformationProListAdapter.this.context, jsonObject.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void onBindViewHolder(final InformationProListViewHolder holder, final int position) {
        final ProInformationNewModel.DataBean bean = dataBeans.get(position);

        // The same picture list feeds both the order dialog and the banner.
        final List<ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean> picUrls = bean.getSubscriptionNewsPicUrls();
        // The button asks for confirmation in a two-button dialog, and only the confirm button
        // opens ChooseMaterialTypeActivity with the pictures and the news id.
        holder.findBanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setTitleText("主人 您好，订单生成后系统会拼命为您进行匹配，如果资讯太新匹配时间会延长请耐心等待～");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, ChooseMaterialTypeActivity.class);
                        // Both arrays are filled in the same loop, so index k in each refers to
                        // the same picture; they are passed on as JSON array strings.
                        JSONArray relativePicUrls = new JSONArray();
                        JSONArray fullPicUrls = new JSONArray();
                        for (int i = 0; i < picUrls.size(); i++) {
                            relativePicUrls.put(picUrls.get(i).getRelativePicUrl());
                            fullPicUrls.put(picUrls.get(i).getPicUrl());
                        }
                        intent.putExtra("picsByInformation", relativePicUrls.toString());
                        intent.putExtra("showPicsByInformation", fullPicUrls.toString());
                        intent.putExtra("subscriptionNewsId", bean.getId() + "");
                        context.startActivity(intent);
                    }
                });
            }
        });
        // The banner area is shown only when the row has at least one picture; otherwise its frame
        // is hidden.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(picUrls)) {
            holder.positionFl.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            final JSONArray imgs = new JSONArray();
            for (int i = 0; i < picUrls.size(); i++) {
                urls.add(picUrls.get(i).getPicUrl());
                imgs.put(picUrls.get(i).getPicUrl());
            }
            // The counter starts at 1 of the total, and onPageSelected turns the zero-based page
            // into a one-based label, so page 0 shows 1 and page 2 shows 3.
            holder.totalImgCountTv.setText(urls.size() + "");
            holder.currentImgPositionTv.setText("1");
            // One BannerHolder is made per page from the URL list, and the built-in dot indicators
            // are turned off, leaving the counter text to show the position.
            holder.convenientBanner.setPages(new CBViewHolderCreator<com.valdetix.zmd.widget.BannerHolder>() {
                              @Override
                              public com.valdetix.zmd.widget.BannerHolder createHolder() {
                                  return new com.valdetix.zmd.widget.BannerHolder();
                              }
                          },
                    urls).setPointViewVisible(false);
            holder.convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    holder.currentImgPositionTv.setText((position + 1) + "");
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // A tap opens the full-screen viewer with every picture URL as a JSON array string and
            // the index of the tapped page.
            holder.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtra("imgs", imgs.toString());
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.positionFl.setVisibility(View.GONE);
        }
        final List<ProInformationNewModel.DataBean.SubscriptionNewsLabelVosBean> subscriptionNewsLabelVos = bean.getSubscriptionNewsLabelVos();
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(subscriptionNewsLabelVos)) {
            final List<String> labels = new ArrayList<>();
            final List<String> secondaryLabels = new ArrayList<>();
            // Fresh lists are built on each bind. Type "1" labels go to the first group and type
            // "0" labels to the second, labels of any other type are left out, and a null type
            // throws.
            selectedStates = new ArrayList<>();
            secondarySelectedStates = new ArrayList<>();
            for (int i = 0; i < subscriptionNewsLabelVos.size(); i++) {
                String type = subscriptionNewsLabelVos.get(i).getType();
                if (type.equals("1")) {
                    labels.add(subscriptionNewsLabelVos.get(i).getSubscriptionLabelName());
                    selectedStates.add(subscriptionNewsLabelVos.get(i).isSelect());
                } else if (type.equals("0")) {
                    secondaryLabels.add(subscriptionNewsLabelVos.get(i).getSubscriptionLabelName());
                    secondarySelectedStates.add(subscriptionNewsLabelVos.get(i).isSelect());
                }
            }
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(labels)) {
                labelAdapter = new GrayTagAdapter<>(context);
                holder.shopHaveGoodsFlow.setTagCheckedMode(0);
                holder.shopHaveGoodsFlow.setAdapter(labelAdapter);
                labelAdapter.addItems(labels, selectedStates);
                holder.shopHaveGoodsFlow.setOnTagSelectListener(new OnTagSelectedListener() {
                    @Override
                    public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                        // Each selected tag is matched back to the model by name among the type
                        // "1" labels, with no break, so every type "1" label sharing that name
                        // starts its own ShopAndGoodsListActivity with the label id, the news id
                        // and source 4.
                        if (selectedList != null && selectedList.size() > 0) {
                            for (int index : selectedList) {
                                for (int i = 0; i < subscriptionNewsLabelVos.size(); i++) {
                                    if (subscriptionNewsLabelVos.get(i).getType().equals("1") &&
                                            subscriptionNewsLabelVos.get(i).getSubscriptionLabelName().equals(parent.getAdapter().getItem(index))) {
                                        Intent intent = new Intent(context, ShopAndGoodsListActivity.class);
                                        intent.putExtra("subscriptionNewsLabelId", subscriptionNewsLabelVos.get(i).getId() + "");
                                        intent.putExtra("subscriptionNewsId", bean.getId() + "");
                                        intent.putExtra("source", "4");
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                });
                holder.shopHaveGoodsLl.setVisibility(View.VISIBLE);
            } else {
                holder.shopHaveGoodsLl.setVisibility(View.GONE);
            }
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(secondaryLabels)) {
                secondaryLabelAdapter = new GrayTagAdapter<>(context);
                holder.likeGoodsFlow.setTagCheckedMode(0);
                holder.likeGoodsFlow.setAdapter(secondaryLabelAdapter);
                secondaryLabelAdapter.addItems(secondaryLabels, secondarySelectedStates);
                holder.likeGoodsFlow.setOnTagSelectListener(new OnTagSelectedListener() {
                    @Override
                    public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                        // The login redirect runs before anything else, so a signed-out tap ends
                        // here without a request.
                        if (CommonUtils.redirectToLoginIfNeeded(context)) {
                            return;
                        }
                        if (selectedList != null && selectedList.size() > 0) {
                            for (int index : selectedList) {
                                for (int i = 0; i < subscriptionNewsLabelVos.size(); i++) {
                                    if (subscriptionNewsLabelVos.get(i).getType().equals("0") &&
                                            subscriptionNewsLabelVos.get(i).getSubscriptionLabelName().equals(parent.getAdapter().getItem(index))) {
                                        // The current flag goes in as isCancel and its opposite as
                                        // the new state: a selected label is sent as a cancel that
                                        // will store false, and an unselected one as a save that
                                        // stores true.
                                        if (subscriptionNewsLabelVos.get(i).isSelect()) {
                                            // position is the adapter position captured when the
                                            // row was bound, and i indexes the full label list,
                                            // which matches what subscribeLabel writes back.
                                            subscribeLabel(subscriptionNewsLabelVos.get(i).getId(), subscriptionNewsLabelVos.get(i).isSelect(), position, i, false);
                                        } else {
                                            subscribeLabel(subscriptionNewsLabelVos.get(i).getId(), subscriptionNewsLabelVos.get(i).isSelect(), position, i, true);
                                        }
                                        // Unlike the first group, matching stops at the first
                                        // label with this name, so duplicate names send only one
                                        // request per selected tag.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
                holder.likeGoodsLl.setVisibility(View.VISIBLE);
            } else {
                holder.likeGoodsLl.setVisibility(View.GONE);
            }
        } else {
            // With no labels at all, both tag sections are hidden.
            holder.likeGoodsLl.setVisibility(View.GONE);
            holder.shopHaveGoodsLl.setVisibility(View.GONE);
        }
    }


    @Override
    public InformationProListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_pro_list, parent, false);
        return new InformationProListViewHolder(view, itemClickListener, itemActionListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemActionListener(ItemSelectCallback itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataBeans != null ? dataBeans.size() : 0;
    }
}
