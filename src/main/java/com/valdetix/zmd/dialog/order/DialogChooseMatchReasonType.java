/*
 * Shows a full-width bottom sheet where the user picks, as tags, the reasons a match failed, and
 * can type a remark. The constructor builds the window, and then initMatchErrorData fills the tag
 * list from the given models and shows the sheet. Each change of tag selection rebuilds the public
 * tags array, with one JSON object per selected tag pairing its label, its code and
 * advanceOrderId. The listener passed to commit can read tags and remark_et when the commit view
 * is tapped.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.model.orderModel.MatchErrorReasonTagsModel;
import com.valdetix.zmd.util.LogUtil;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交匹配失败原因
 */
public class DialogChooseMatchReasonType extends Dialog {
    public TextView commit_tv;
    public EditText remark_et;
    public LinearLayout close_ll;
    Context context;
    FlowTagLayout flowTagLayout;
    /**
     * Stays null until the first selection change, and becomes an empty array once every tag is
     * deselected.
     */
    public JSONArray tags;
    private TagAdapter<String> mMobileTagAdapter;
    private String advanceOrderId;
    /**
     * Codes run parallel to the tag labels: entry i is the value of the model whose name is tag i.
     */
    private List<String> tagCodes;

    public DialogChooseMatchReasonType(Context context, int theme, List<MatchErrorReasonTagsModel.DataBean> dataBean, String advanceOrderId) {
        super(context, theme);
        this.context = context;
        this.advanceOrderId = advanceOrderId;
        setContentView(R.layout.dialog_choose_match_reason);
        // The window resizes for the soft keyboard so the remark field stays reachable, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);
        //设置点击外围解散
        flowTagLayout = dialogWindow.findViewById(R.id.flow_layout);
        remark_et = dialogWindow.findViewById(R.id.remark_et);
        commit_tv = dialogWindow.findViewById(R.id.commit_tv);
        close_ll = dialogWindow.findViewById(R.id.close_ll);
        // This list must exist before initMatchErrorData runs, because that method fills it.
        tagCodes = new ArrayList<>();
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMobileTagAdapter = new TagAdapter<>(context);
        flowTagLayout.setTagCheckedMode(2);
        flowTagLayout.setAdapter(mMobileTagAdapter);
        flowTagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                // The array is rebuilt from scratch on every change, so earlier selections never
                // pile up; for selected positions 0 and 2 it holds two objects.
                tags = new JSONArray();
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        JSONObject tag = new JSONObject();
                        try {
                            tag.put("unableMatchValue", parent.getAdapter().getItem(index));
                            // The selected index picks both the label from the adapter and the
                            // code from tagCodes, which relies on both lists being filled in the
                            // same order.
                            LogUtil.E("unableMatch=" + tagCodes.get(index));
                            tag.put("unableMatch", tagCodes.get(index));
                            tag.put("advanceOrderId", advanceOrderId);
                            tags.put(tag);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        initMatchErrorData(dataBean);
    }

    private void initMatchErrorData(List<MatchErrorReasonTagsModel.DataBean> dataBean) {
        List<String> dataSource = new ArrayList<>();
        // With a null or empty list nothing is added, yet the sheet is still shown, with no tags.
        if (CollectionUtils.isNotEmpty(dataBean)) {
            for (int i = 0; i < dataBean.size(); i++) {
                dataSource.add(dataBean.get(i).getName());
                tagCodes.add(dataBean.get(i).getValue());
            }
            mMobileTagAdapter.addData(dataSource);
        }
        show();
    }

    public void commit(View.OnClickListener onClickListener) {
        commit_tv.setOnClickListener(onClickListener);
    }
}
