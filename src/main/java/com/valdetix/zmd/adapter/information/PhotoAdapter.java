/*
 * Shows a list of image addresses in item_upload rows, loading each one into its ImageView through
 * the shared ImageLoader.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;

import java.util.ArrayList;

/**
 * 图片查看
 */

public class PhotoAdapter extends BaseAdapter {
    /**
     * Read on every bind, and a null list counts as empty.
     */
    public ArrayList<String> photos;
    public Context context;
    public LayoutInflater inflater = null;

    public PhotoAdapter(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.photos == null ? 0 : this.photos.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        PhotoViewHolder holder;
        if (view == null) {
            // The row is inflated against the parent without attaching it, so the layout's own
            // params apply. A recycled row reuses its cached ImageView and only the image is
            // reloaded, with the loader's default options.
            view = this.inflater.inflate(R.layout.item_upload, viewGroup, false);
            holder = new PhotoViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.photo_iv);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(this.photos.get(i), holder.image);
        return view;
    }

    class PhotoViewHolder {
        ImageView image;
    }
}
