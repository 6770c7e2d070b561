/*
 * Renders brand news entries on top of BaseRecyclerAdapter. The base class supplies the data list
 * and the real position, and this subclass inflates a cell and fills its time text and background
 * image. Although the class is typed on String, each entry is cast to
 * ProInformationNewModel.DataBean when it is bound.
 */
package com.valdetix.zmd.adapter.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseRecyclerAdapter;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapterGridTemp extends BaseRecyclerAdapter<String> {


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int RealPosition, ArrayList mDatas) {
        // Only BrandItemHolder cells are filled, and any other holder type passed in is left
        // untouched.
        if (holder instanceof BrandItemHolder) {
            ProInformationNewModel.DataBean item = (ProInformationNewModel.DataBean) mDatas.get(RealPosition);
            BrandItemHolder itemHolder = (BrandItemHolder) holder;

            itemHolder.createTimeView.setText(item.getCreated());
            List<ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean> picList = item.getSubscriptionNewsPicUrls();

            // Only the first picture of the entry is shown, so the picture list must hold at least
            // one element.
            ProInformationNewModel.DataBean.SubscriptionNewsPicUrlsBean picItem = picList.get(0);

            // The URL is the picture URL followed by ServerUrls.ossImageResizeSuffix and "450",
            // the same pattern the category grid uses. It is shown with the shared default display
            // options.
            ImageLoader.getInstance().displayImage(picItem.getPicUrl() + ServerUrls.ossImageResizeSuffix + "450",
                    itemHolder.backgroundImage, ImageOptions.defaultOptions);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_gird, parent, false);
        return new BrandItemHolder(holderView);
    }


    /**
     * Looks up both views once at creation, so binding only has to set their content.
     */
    class BrandItemHolder extends Holder {


        public ImageView backgroundImage;
        public TextView createTimeView;

        public BrandItemHolder(View view) {
            super(view);

            createTimeView = (TextView) view.findViewById(R.id.create_time_tv);
            backgroundImage = (ImageView) view.findViewById(R.id.brand_bg_iv);

        }

    }
}
