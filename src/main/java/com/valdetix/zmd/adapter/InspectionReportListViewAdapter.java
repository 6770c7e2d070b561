/*
 * Renders the elements of one inspection report as list rows; each element becomes either an image
 * group or a text row, chosen by its type field. For type "5", the value is parsed as a JSON array
 * of images and shown in a nested GridViewForScrollView through a new ImageGridAdapter. Tapping
 * one of those images opens ViewPagerActivity with the whole array and the tapped index. Any other
 * type shows up to three text views, each hidden when its text is empty. Both branches set the
 * visibility of the two container layouts, so a recycled row can switch between the two kinds.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.model.InspectionReportModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.LogUtil;
import com.valdetix.zmd.widget.GridViewForScrollView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 验货报告
 */
public class InspectionReportListViewAdapter extends BaseAdapter {
    /**
     * Reassigned on every type "5" bind, so it only ever refers to the adapter created most
     * recently.
     */
    private ImageGridAdapter customImgAdapter;
    public LayoutInflater mInflater = null;
    public Context context;
    /**
     * Rows come from getInsEleVos of this model; getCount returns 0 when that list is null.
     */
    public InspectionReportModel inspectionReportModel;

    public InspectionReportListViewAdapter(InspectionReportModel inspectionReportModel,Context context) {
        this.inspectionReportModel=inspectionReportModel;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null element list gives no rows, so getView never calls get on it.
        return inspectionReportModel.getInsEleVos()!=null?inspectionReportModel.getInsEleVos().size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_inspection_report_list, parent, false);
            holder = new ViewHolder();
            holder.label_img_tv=(TextView) convertView.findViewById(R.id.label_img_tv);//标签键
            holder.opt_value_tv=(TextView) convertView.findViewById(R.id.opt_value_tv);
            holder.value_tv=(TextView) convertView.findViewById(R.id.value_tv);
            holder.label_tv=(TextView) convertView.findViewById(R.id.label_tv);
            holder.grid_view=(GridViewForScrollView) convertView.findViewById(R.id.grid_view);
            holder.label_ll=(LinearLayout) convertView.findViewById(R.id.label_ll);
            holder.img_ll=(LinearLayout) convertView.findViewById(R.id.img_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the image click listener below can capture this element.
        final InspectionReportModel.InsEleVosBean insEleVosBean = inspectionReportModel.getInsEleVos().get(position);
        // Type "5" marks an image element; any other type value falls through to the text branch.
        if(insEleVosBean.getType().equals("5")){
            holder.img_ll.setVisibility(View.VISIBLE);
            holder.label_ll.setVisibility(View.GONE);
            // Stays null if the value is not a valid JSON array; the exception is only printed,
            // and the null case is handled below.
            JSONArray imgArray= null;
            try {
                imgArray = new JSONArray(insEleVosBean.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(!CommonUtils.isEmptyOrNull(insEleVosBean.getLable())){
                holder.label_img_tv.setText(insEleVosBean.getLable());
            }
            customImgAdapter=new ImageGridAdapter(imgArray,context);
            // Clearing the adapter on an empty or failed parse removes any images left over from a
            // recycled row.
            if(imgArray!=null&&imgArray.length()>0){
                holder.grid_view.setAdapter(customImgAdapter);
            }else{
                holder.grid_view.setAdapter(null);
            }
            // Final copy because imgArray is reassigned inside the try block and so cannot be
            // captured by the listener.
            final JSONArray finalImgArray = imgArray;
            holder.grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // With no parsed array there is nothing to page through, so the tap is
                    // ignored.
                    if(finalImgArray==null){
                        return;
                    }
                    Intent intent=new Intent(context,ViewPagerActivity.class);
                    // The whole array is passed as a JSON string, plus the tapped index; tapping
                    // the third image sends position 2.
                    intent.putExtra("imgs",finalImgArray.toString());
                        try {
                            // Used only for logging; a JSONException here is printed and the
                            // activity is still started.
                            LogUtil.E("imgUrl="+finalImgArray.get(i).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    intent.putExtra("position",i);

                    context.startActivity(intent);
                }
            });
        }else{
            // All text views are made visible again first, because an earlier bind of this
            // recycled row may have hidden them.
            holder.img_ll.setVisibility(View.GONE);
            holder.label_ll.setVisibility(View.VISIBLE);
            holder.label_tv.setVisibility(View.VISIBLE);
            holder.value_tv.setVisibility(View.VISIBLE);
            holder.opt_value_tv.setVisibility(View.VISIBLE);
            //配置LinearLayout 是否可见
            if(!CommonUtils.isEmptyOrNull(insEleVosBean.getLable())){
                holder.label_tv.setText(insEleVosBean.getLable());
            }else{
                holder.label_tv.setVisibility(View.GONE);
                // An empty label hides the label_ll container as well as label_tv.
                holder.label_ll.setVisibility(View.GONE);
            }
            if(!CommonUtils.isEmptyOrNull(insEleVosBean.getValue())){
                holder.value_tv.setText(insEleVosBean.getValue());
            }else{
                // An empty value hides only its own view; the option view below is decided
                // separately.
                holder.value_tv.setVisibility(View.GONE);
            }
            if(!CommonUtils.isEmptyOrNull(insEleVosBean.getOptVal())){
                holder.opt_value_tv.setText(insEleVosBean.getOptVal());
            }else{
                holder.opt_value_tv.setVisibility(View.GONE);
            }
        }

        return convertView;

    }
    /**
     * Holds the views for both kinds of element, because every row inflates the same layout.
     */
    class ViewHolder {
        GridViewForScrollView grid_view;
        TextView label_img_tv;
        TextView opt_value_tv;
        TextView value_tv;
        TextView label_tv;
        LinearLayout label_ll;
        LinearLayout img_ll;
    }

}
