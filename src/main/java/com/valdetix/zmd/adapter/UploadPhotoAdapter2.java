package com.valdetix.zmd.adapter;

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
 * Comments:已上传图片适配器（新）
 */

public class UploadPhotoAdapter2 extends BaseAdapter {
    public ArrayList<String> photos;
    public Context context;
    public LayoutInflater inflater;
    public UploadPhotoAdapter2(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Exactly one photo hides the upload cell: 1 photo gives 1 cell, 3 photos give 4 with the
        // button at index 3, and an empty list gives 1 cell that is only the button.
        if (photos.size() == 1){
            return photos.size();
        }
        return photos.size() + 1;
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
        UploadPhotoHolder holder = null;
        if (view == null){
            view = inflater.inflate(R.layout.item_upload_small, viewGroup,
                    false);
            holder = new UploadPhotoHolder();
            holder.photoView = (ImageView) view.findViewById(R.id.photo_iv);
            view.setTag(holder);
        }else {
            holder = (UploadPhotoHolder) view.getTag();
        }
        // Mirrors getCount: the index just past the photos is the button unless there is exactly
        // one photo.
        if (position == photos.size() && photos.size() != 1){
            holder.photoView.setImageResource(R.mipmap.button_upload);
        }else {
            String photo = photos.get(position);
            if (photos.get(position).startsWith("http://") || photos.get(position).startsWith("https://")){
                photo = photos.get(position);
            }else {
                photo = "file://" + photos.get(position);
            }

            ImageLoader.getInstance().displayImage(photo, holder.photoView);
        }
        return view;
    }

    class UploadPhotoHolder{
        ImageView photoView;
    }
}
