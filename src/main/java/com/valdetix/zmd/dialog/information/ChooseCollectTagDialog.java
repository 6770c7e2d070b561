/*
 * Lets a user subscribe to content tags by picking them from a flow of tag chips, posting each new
 * pick to the server. The constructor creates and shows a separate framework AlertDialog, sizes it
 * and inflates the tag layout into its window, then fills the chip adapter from styleStr. A
 * selection callback maps each selected chip text back to a label id in subscriptionNewsLabelVos
 * and calls saveCollectTag. That method posts the id and adds it to selectedTagIds only once the
 * server answers with status 200.
 */
package com.valdetix.zmd.dialog.information;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.YellowTagAdapter;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ChooseCollectTagDialog extends AlertDialog {

    private FlowTagLayout tagLayout;
    private LinearLayout closeLayout;
    private YellowTagAdapter<String> adapter;
    Context context;
    /**
     * Overwritten with the subscription server URL on each save.
     */
    private String requestUrl = "";
    private String styleId;
    private HttpRequest2 apiRequest;

    /**
     * Label ids the server has already confirmed as saved. It is used to skip repeat requests for
     * chips that stay selected.
     */
    public List<Integer> selectedTagIds;
    public List<String> likeGoodsTags;
    /**
     * The dialog actually shown on screen. The close area dismisses this one, not the outer
     * AlertDialog.
     */
    android.app.AlertDialog alertDialog;


    public ChooseCollectTagDialog(final Context context, List<String> styleStr, final List<ProInformationNewModel.DataBean.SubscriptionNewsLabelVosBean> subscriptionNewsLabelVos, String styleId) {
        super(context,R.style.DialogStyleNoBg);
        this.context=context;
        this.likeGoodsTags=styleStr;
        this.styleId = styleId;
        selectedTagIds = new ArrayList<>();

         alertDialog = new android.app.AlertDialog.Builder(context).create();
        // The inner dialog is shown before its window gets its size and content, so the layout
        // goes into an already visible window.
        alertDialog.show();

        // The display comes from the outer dialog's window. Its width minus 50 px sets the inner
        // window width, e.g. 1080 becomes 1030.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = display.getWidth()-50;
        alertDialog.getWindow().setAttributes(lp);

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_collect_tag);

        // The transparent background lets the layout draw its own shape instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        tagLayout=window.findViewById(R.id.collect_tag_flow);
        closeLayout=window.findViewById(R.id.close_ll);
        tagLayout.setTagCheckedMode(2);
        adapter=new YellowTagAdapter<>(context);
        tagLayout.setAdapter(adapter);
        adapter.appendData(styleStr);
        tagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> finalSelectedList) {
                // With no logged-in user, the helper handles the redirect and the selection is
                // dropped.
                if(CommonUtils.redirectToLoginIfNeeded(context)){
                    return;
                }

                // finalSelectedList holds every chip position currently selected, not only the
                // newest one. Each call walks them all. Deselecting a chip sends nothing.
                if (finalSelectedList != null && finalSelectedList.size() > 0) {

                    for (int tagPositionSelected: finalSelectedList) {
                        for (int o = 0; o < subscriptionNewsLabelVos.size(); o++) {
                            // A label matches only if its type is "0" and its name equals the chip
                            // text at that position. For example, chips ["A","B"] with position 1
                            // selected match the type "0" label named "B".
                            if(subscriptionNewsLabelVos.get(o).getType().equals("0") &&
                                    subscriptionNewsLabelVos.get(o).getSubscriptionLabelName().equals(parent.getAdapter().getItem(tagPositionSelected))){

                                boolean isAlreadySelected=false;
                                // The loop checks confirmed ids only. A label whose save request
                                // is still running is not yet in the list, so a repeated selection
                                // callback can post it again.
                                for (int p = 0; p < selectedTagIds.size(); p++) {
                                    if( selectedTagIds.get(p).intValue()==subscriptionNewsLabelVos.get(o).getId()){
                                        isAlreadySelected=true;
                                    }
                                }

                                if(!isAlreadySelected){
                                    saveCollectTag(subscriptionNewsLabelVos.get(o).getId());
                                }

                                // Only the first matching label is used for each selected chip.
                                break;
                            }
                        }

                    }
                }

            }

        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               alertDialog.dismiss();
            }
        });



    }


    //收藏标签
    private void saveCollectTag(int labelId){
        // The check repeats the one in the selection callback because this method can run once per
        // selected chip. A missing stored userId shows a toast and stops before any request.
        if(CommonUtils.redirectToLoginIfNeeded(context)){
            return;
        }
        String userId = SpUtils.get(context, "userId", "").toString();
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            BaseApplication.getInstance().showLongToast(context, "请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The body holds the user, the chosen label id and the styleId given to the constructor.
        map.put("subscriptionNewsLabelId", labelId);
        map.put("subscriptionNewsId", styleId);

        requestUrl = ServerUrls.subscriptionNeedRemoteUrl;
        apiRequest = com.valdetix.zmd.Http.novate.util.CommonUtils.createHttpRequest(context, false, requestUrl);
        apiRequest.post("save.action", map, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is read as text and parsed as JSON. A parse failure or a missing
                    // "status" key lands in the catch and is only logged.
                    String responseStr = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {

                        // The id is recorded only on success, so a failed save lets the same chip
                        // trigger a new request later.
                        selectedTagIds.add(labelId);

                        // An ordered broadcast is sent with no required permission after each
                        // saved tag. Receivers registered for this action can refresh their lists.
                        Intent intentBroadcast = new Intent("com.broadcast.refreshProOrderList");
                        context.sendOrderedBroadcast(intentBroadcast, null);

                    } else {
                        // On a non-200 status the server's "message" field is shown as a toast,
                        // and nothing is recorded.
                        BaseApplication.getInstance().showLongToast(context, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

}
