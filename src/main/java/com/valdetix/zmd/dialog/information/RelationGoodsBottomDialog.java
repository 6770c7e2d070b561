/*
 * Shows a full-width bottom sheet listing goods linked to an information item, and opens the
 * detail screen of the goods the user taps. The constructor inflates the layout and positions the
 * window. It then binds goodsModelList to the list through the adapter, which also receives
 * informationId. The item click handler reads the tapped entry from that same list. The caller
 * must call show().
 */
package com.valdetix.zmd.dialog.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.adapter.information.RelatedGoodsAdapter;
import com.valdetix.zmd.model.shopModel.GoodsModel;

import java.util.List;

public class RelationGoodsBottomDialog extends Dialog {
    Context context;
    private ListView listView;
    private RelatedGoodsAdapter adapter;
    private LinearLayout closeLayout;
    /**
     * This is the same list the adapter shows. The click handler reads the captured parameter,
     * which refers to the same list.
     */
    List<GoodsModel.DataBean> goodsList;

    public RelationGoodsBottomDialog(Context context, int theme, int informationId,List<GoodsModel.DataBean> goodsModelList) {
        super(context, theme);
        this.context=context;
        this.goodsList=goodsModelList;

        setContentView(R.layout.dialog_relation_goods_bottom_information);
        Window window = this.getWindow();
        // Gravity.BOTTOM with zero offsets and MATCH_PARENT width keeps the sheet flush with the
        // bottom edge. WRAP_CONTENT height lets it size to the list.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);

        setCanceledOnTouchOutside(true);
        listView=findViewById(R.id.list_view);
        closeLayout=findViewById(R.id.close_ll);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter=new RelatedGoodsAdapter(context,goodsModelList,informationId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the new activity starts, so it is gone when the
                // user comes back.
                dismiss();
                Intent intent=new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                // The list position is used directly as an index into goodsModelList, so it relies
                // on the rows appearing in the same order as that list. The ids are turned into
                // strings by concatenating them with "".
                intent.putExtra("goodsId", ""+goodsModelList.get(position).getId());
                // This dialog always sends source "4" and passes informationId under
                // "subscriptionNewsId". The side panel version uses other values for both.
                intent.putExtra("source","4");
                intent.putExtra("subscriptionNewsId",""+informationId);
                context.startActivity(intent);
            }
        });

    }

}
