/*
 * Renders the elements of an inspection report, one row per element of the model's InsEleVos list.
 * Elements of type "5" show a label above a grid of images parsed from the value. Tapping an image
 * opens ViewPagerActivity with the whole image array and the tapped index. Every other type shows
 * its label, value and option value as text and hides each part that is empty or null. Rows are
 * recycled through a ViewHolder, so each bind resets the visibility it depends on.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.model.InspectionReportModel;
import com.valdetix.zmd.widget.GridViewForScrollView;

import org.json.JSONArray;
import org.json.JSONException;

public class InspectionReportAdapter extends BaseAdapter {
    public InspectionReportModel model;
    public LayoutInflater inflater = null;
    public Context context;

    /**
     * Rebuilt on every bind of an image row, so it holds only the grid adapter of the image row
     * bound most recently.
     */
    private ImageGridAdapter innerAdapter;


    public InspectionReportAdapter(InspectionReportModel inspectionReportModel, Context context) {
        this.model = inspectionReportModel;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null element list counts as zero rows instead of failing.
        if (model.getInsEleVos() != null) {
            return model.getInsEleVos().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspection_report_list, parent, false);
            holder = new ViewHolder();
            holder.labelImgText = (TextView) convertView.findViewById(R.id.label_img_tv);
            holder.optValueText = (TextView) convertView.findViewById(R.id.opt_value_tv);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
            holder.labelText = (TextView) convertView
                    .findViewById(R.id.label_tv);
            holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.grid_view);
            holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.label_ll);
            holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.img_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InspectionReportModel.InsEleVosBean bean = model.getInsEleVos().get(position);
        // Image rows swap the visibility of the two layouts, which also undoes any hiding left
        // over from a recycled text row.
        if(bean.getType().equals("5")){
            holder.imgLayout.setVisibility(View.VISIBLE);
            holder.labelLayout.setVisibility(View.GONE);

            // The value of an image element is parsed as a JSON array of images. On a parse error
            // images stays null and the grid's adapter is cleared.
            JSONArray images = null;
            try {
                images = new JSONArray(bean.getValue());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (!CommonUtils.isEmptyOrNull(bean.getLable())) {
                holder.labelImgText.setText(bean.getLable());
            }
            // The adapter is built even when images is null. It is attached only for a non-empty
            // array; otherwise the grid gets a null adapter, so a recycled row's old images
            // disappear.
            innerAdapter = new ImageGridAdapter(images, context);
            if (images != null && images.length() > 0) {
                holder.gridView.setAdapter(innerAdapter);
            } else {
                holder.gridView.setAdapter(null);
            }
            // Captured as a final value for the click listener. The listener is replaced on every
            // bind, so it always refers to this row's images.
            final JSONArray imageArray = images;
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    // The images are passed as their JSON text under "imgs", and the tapped grid
                    // index under "position". The listener's position parameter shadows the row
                    // position.
                    intent.putExtra("imgs",imageArray.toString() );
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }else {
            holder.imgLayout.setVisibility(View.GONE);
            holder.labelLayout.setVisibility(View.VISIBLE);
            // All three text views and the label layout are made visible first, because a recycled
            // row may have hidden some of them. The checks below then hide only what this element
            // lacks.
            holder.labelText.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.optValueText.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmptyOrNull(bean.getLable())) {
                holder.labelText.setText(bean.getLable());
            } else {
                // An empty label hides the label layout as well as the label text.
                holder.labelText.setVisibility(View.GONE);
                holder.labelLayout.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmptyOrNull(bean.getValue())) {
                holder.valueText.setText(bean.getValue());
            } else {
                holder.valueText.setVisibility(View.GONE);
            }

            if (!CommonUtils.isEmptyOrNull(bean.getOptVal())) {
                holder.optValueText.setText(bean.getOptVal());
            } else {
                holder.optValueText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView labelImgText;
        TextView optValueText;
        TextView valueText;
        LinearLayout labelLayout;
        LinearLayout imgLayout;
        TextView labelText;
        GridViewForScrollView gridView;

    }
}
