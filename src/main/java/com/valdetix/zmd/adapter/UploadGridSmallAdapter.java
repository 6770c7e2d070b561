package com.valdetix.zmd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;

import java.util.ArrayList;

/**
 * 单张上传图片网格，网络地址用ImageLoader加载，本地文件直接解码
 */
public class UploadGridSmallAdapter extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public ArrayList<String> photos;
    public Context context;

    public UploadGridSmallAdapter(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, 0 photos give 1 cell, the button; 1 photo gives 1 cell, the photo; 2 photos
        // give 3 cells.
        return photos.size() == 1 ? photos.size() : photos.size() + 1;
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
            convertView = mInflater.inflate(R.layout.item_upload_small, parent, false);
            holder = new ViewHolder();
            holder.photo_iv = (ImageView) convertView.findViewById(R.id.photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With no photos, position 0 equals the size and gets the button; with one photo this
        // never matches.
        if (position == photos.size() && photos.size() != 1) {
            holder.photo_iv.setImageResource(R.mipmap.button_upload);

        } else {
            // indexOf matches the scheme anywhere in the string, not only at the start.
            if (photos.get(position).indexOf("http://") != -1
                    || photos.get(position).indexOf("https://") != -1) {
                // No display options are passed, so the loader's default configuration applies and
                // the image arrives asynchronously.
                ImageLoader.getInstance().displayImage(
                        photos.get(position),
                        holder.photo_iv);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This decodes every fourth pixel in each direction, about one sixteenth of the
                // full image.
                options.inSampleSize = 4;

                Bitmap bm = BitmapFactory.decodeFile(photos.get(position),
                        options);
                holder.photo_iv.setImageBitmap(bm);
            }

        }

        return convertView;
    }

    class ViewHolder {
        ImageView photo_iv;
    }
}
