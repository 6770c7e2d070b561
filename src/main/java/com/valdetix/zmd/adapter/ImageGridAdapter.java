/*
 * Displays a JSONArray of image addresses in a grid, one recycled image view per element. A null
 * array gives an empty grid; otherwise each cell passes the string form of its element to the
 * image loader.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.util.ImageOptions;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Comments:图片列表适配器
 */

public class ImageGridAdapter extends BaseAdapter {
    public JSONArray images;
    public Context context;
    public LayoutInflater inflater;
    public ImageGridAdapter(JSONArray images, Context context) {
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        if (images != null){
            return images.length();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageGridHolder holder = null;
        if (view == null){
            view = inflater.inflate(R.layout.item_img_grid, viewGroup, false);
            holder = new ImageGridHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.photo_iv);
            view.setTag(holder);
        }else {
            holder = (ImageGridHolder) view.getTag();
        }

        try {
            // toString turns any element into text, so numbers or nested JSON reach the loader as
            // strings; if get finds no value at the index it throws JSONException, which is
            // printed and the cell is returned without a new image.
            ImageLoader.getInstance().displayImage(images.get(position).toString(), holder.imageView, ImageOptions.defaultOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
    class ImageGridHolder{
        ImageView imageView;
    }

}
