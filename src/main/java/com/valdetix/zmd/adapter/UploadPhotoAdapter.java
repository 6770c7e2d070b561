/*
 * Shows the chosen photo paths in a grid of at most five photos. While fewer than five are chosen,
 * one extra cell holds the upload button. getCount and getView both apply this five-photo limit to
 * the caller's photoPaths list, so the grid reflects that list whenever it is redrawn.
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
 * 上传图片adapter
 */

public class UploadPhotoAdapter extends BaseAdapter{
    public LayoutInflater inflater;
    public ArrayList<String> photoPaths;
    public Context context;

    public UploadPhotoAdapter(ArrayList<String>photoPaths,Context context){
        this.photoPaths = photoPaths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Five photos give five cells, and fewer give one extra cell for the button. For example,
        // three paths give four cells.
        return photoPaths.size()==5?photoPaths.size():photoPaths.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_upload,parent,false);
            holder = new PhotoHolder();
            holder.photoImage = (ImageView) convertView.findViewById(R.id.photo_iv);
            convertView.setTag(holder);
        }else{
            holder = (PhotoHolder)convertView.getTag();
        }
        // The cell just after the last photo shows the button. With five photos chosen, every
        // position shows a photo.
        if(position == photoPaths.size() && photoPaths.size() != 5){
            //加号代表没满5张图片，可继续选择图片
            holder.photoImage.setImageResource(R.mipmap.button_upload);
        }else{
            //展示选中的图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 decodes at a quarter of the width and height, which is a
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            // decodeFile returns null when the file cannot be decoded, and the image view then
            // shows no bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position),options);
            holder.photoImage.setImageBitmap(bitmap);
        }
        return convertView;
    }

    class PhotoHolder{
        ImageView photoImage;
    }
}
