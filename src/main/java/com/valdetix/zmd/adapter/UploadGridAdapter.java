/*
 * Shows a grid of up to five local photo paths. While there are fewer than five, one extra cell at
 * the end shows the upload button; at five that cell is dropped. Each photo cell decodes its file
 * from disk at reduced size on every bind.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdetix.zmd.R;

import java.util.ArrayList;

/**
 * 上传图片网格，未满5张时末尾显示上传按钮
 */
public class UploadGridAdapter extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public ArrayList<String> photos;
    public Context context;

    public UploadGridAdapter(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, 3 photos give 4 cells with the button last, while 5 photos give exactly 5
        // cells.
        return photos.size() == 5 ? photos.size() : photos.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_upload, parent, false);
            holder = new ViewHolder();
            holder.photo_iv = (ImageView) convertView.findViewById(R.id.photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position equals photos.size() only for the extra trailing cell, and the second test
        // keeps a full grid from showing the button.
        if (position == photos.size() && photos.size() != 5) {
            holder.photo_iv.setImageResource(R.mipmap.button_upload);

        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 keeps every fourth pixel in each direction, so the bitmap has
            // about one sixteenth of the file's pixels.
            options.inSampleSize = 4;

            // decodeFile returns null for a path it cannot decode, and setting a null bitmap
            // leaves the cell without an image.
            Bitmap bm = BitmapFactory.decodeFile(photos.get(position),
                    options);
            holder.photo_iv.setImageBitmap(bm);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView photo_iv;
    }
}
