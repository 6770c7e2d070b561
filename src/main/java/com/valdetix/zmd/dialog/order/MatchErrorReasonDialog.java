/*
 * Bottom sheet for picking one or more mismatch reasons and writing a remark. Reason names appear
 * as multi-check tags, while each reason's value is kept in valueList at the same index. Every
 * selection change rebuilds selectedTags from scratch as objects that hold the tag name, the
 * matching value and advanceId. populate fills the tags and then shows the dialog, so constructing
 * it is enough to display it, and the caller reads selectedTags and remarkEdit in its commit
 * listener.
 */
package com.valdetix.zmd.dialog.order;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.model.orderModel.MatchErrorReasonTagsModel;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配不上的原因弹窗
 * */
public class MatchErrorReasonDialog extends Dialog {
    Context context;
    FlowTagLayout flowLayout;
    /**
     * 备注。
     * */
    public EditText remarkEdit;
    public TextView commitTv;
    public LinearLayout closeLayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Null until the first selection change; after that it reflects the current checked set and is
     * empty when nothing is checked.
     */
    public JSONArray selectedTags;
    /**
     * Values parallel to the tag names in index order; the listener looks up valueList.get(index)
     * by tag index.
     */
    private List<String> valueList;
    public MatchErrorReasonDialog(final Context _context, int themeStyleResId, List<MatchErrorReasonTagsModel.DataBean> matchErrorReasonTagsModel, final String advanceId,String typeTitle) {
        super(_context, themeStyleResId);
        this.context = _context;
        setContentView(R.layout.dialog_choose_match_reason);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.width = d.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);

        this.flowLayout = (FlowTagLayout) window.findViewById(R.id.flow_layout);
        this.remarkEdit = (EditText) window.findViewById(R.id.remark_et);
        this.commitTv = (TextView) window.findViewById(R.id.commit_tv);
        this.closeLayout = (LinearLayout) window.findViewById(R.id.close_ll);
        // The title view keeps its layout text when typeTitle is null or empty.
        if (!CommonUtils.isEmptyOrNull(typeTitle)){
            ((TextView) window.findViewById(R.id.title)).setText(typeTitle);
        }

        // Must exist before populate runs and before any tag can be tapped.
        valueList = new ArrayList<>();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // tag 多选。
        tagAdapter = new TagAdapter<>(context, 1);
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                // Creating a new array on each callback drops the previous selection, so
                // unchecking a tag removes its entry.
                selectedTags = new JSONArray();
                if (selectedList != null && selectedList.size() > 0) {
                    JSONObject js;
                    for (int index : selectedList) {
                        js = new JSONObject();
                        try {
                            // Example: checked tags 0 and 2 give two objects, each holding its tag
                            // name, its valueList entry and advanceId.
                            js.put("unableMatchValue", parent.getAdapter().getItem(index));
                            js.put("unableMatch", valueList.get(index));
                            js.put("advanceOrderId", advanceId);
                            selectedTags.put(js);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Called last, after the adapter and listener are in place, because it also shows the
        // dialog.
        populate(matchErrorReasonTagsModel);
    }

    /**
     * 填充标签数据并显示弹窗
     * */
    private void populate(List<MatchErrorReasonTagsModel.DataBean> datas){
        List<String> names = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(datas)){
            for (int i = 0; i < datas.size(); i ++){
                names.add(datas.get(i).getName());
                valueList.add(datas.get(i).getValue());
            }
            tagAdapter.addData(names);
        }
        show();
    }
    public void setCommitListener(View.OnClickListener listener){
        this.commitTv.setOnClickListener(listener);
    }


}
