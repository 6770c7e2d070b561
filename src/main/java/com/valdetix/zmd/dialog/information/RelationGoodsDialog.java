/*
 * Shows a right-hand side panel listing goods tied to an information item, and opens the detail
 * screen of a tapped item. The constructor inflates the layout and sizes the window to full height
 * and slightly less than screen width. It then binds goodsModelList through the adapter and wires
 * the close area and row clicks. The caller must call show().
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
import com.valdetix.zmd.adapter.information.FavoriteGoodsAdapter;
import com.valdetix.zmd.model.shopModel.GoodsModel;

import java.util.List;

public class RelationGoodsDialog extends Dialog {
    Context context;
    private ListView listView;
    private FavoriteGoodsAdapter adapter;
    private LinearLayout closeLayout;
    List<GoodsModel.DataBean> goodsList;

    public RelationGoodsDialog(Context context, int theme,int informationId, List<GoodsModel.DataBean> goodsModelList) {
        super(context, theme);
        this.context=context;
        this.goodsList=goodsModelList;

        setContentView(R.layout.dialog_relation_goods_information);
        Window window = this.getWindow();
        // Right gravity with zero offsets attaches the panel to the right edge. The window
        // animation slides it in from that side.
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The width is the screen width minus a fixed 200 px, e.g. 1080 becomes 880, leaving a
        // strip on the left for outside taps.
        lp.width = context.getResources().getDisplayMetrics().widthPixels-200;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogRightAnimation);

        setCanceledOnTouchOutside(true);
        listView=findViewById(R.id.list_view);
        closeLayout=findViewById(R.id.close_ll);
        // The close area goes through onCloseClick, which dismisses this dialog.
        closeLayout.setOnClickListener(v -> onCloseClick(v));

        adapter=new FavoriteGoodsAdapter(context,goodsModelList,informationId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel is closed first, then the detail activity is started from the saved
                // context.
                dismiss();

                Intent intent=new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                // The position indexes goodsModelList directly, so the rows must match that list's
                // order.
                intent.putExtra("goodsId", ""+goodsModelList.get(position).getId());
                // Source "2" and the "newsInformationId" key set this panel apart from the bottom
                // sheet version, which sends "4" and "subscriptionNewsId".
                intent.putExtra("source","2");
                intent.putExtra("newsInformationId",""+informationId);
                context.startActivity(intent);
            }
        });

    }

    private void onCloseClick(View view) {
        this.dismiss();
    }
}
