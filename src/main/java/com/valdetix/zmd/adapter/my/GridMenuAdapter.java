/*
 * Fills a grid menu where cell i shows titles[i] and images[i], reusing cell views through a
 * holder stored in the view tag. Two cells are recognised by comparing their title with string
 * resources. The share-app cell gets a promo tag, and the pay-for-others cell gets a count badge
 * when messageCount is positive. setMessageCount stores the count and refreshes the grid, so the
 * badge always follows the latest value.
 */
package com.valdetix.zmd.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdetix.zmd.R;

import org.json.JSONArray;

public class GridMenuAdapter extends BaseAdapter {

    /**
     * Parallel to images. getCount uses titles.length and getView indexes both arrays, so images
     * needs at least as many entries.
     */
    public String[] titles;
    public int[] images;
    public Context context;
    public LayoutInflater inflater;
    public JSONArray jsonItems;


    private int messageCount;

    public GridMenuAdapter(Context context, String[] title, int[] image) {
        this.titles = title;
        this.images = image;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private void showBadge(TextView view) {
        view.setVisibility(View.VISIBLE);
        // Counts of 100 or more show "99+" on the tag background. For example, 7 shows "7" on the
        // yellow circle and 120 shows "99+".
        if (messageCount >= 100) {
            view.setText("99+");
            view.setBackground(context.getResources().getDrawable(R.drawable.tag_show_number));
        } else {
            view.setText(messageCount + "");
            view.setBackground(context.getResources().getDrawable(R.drawable.yellow_circle));
        }
    }


    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or distinct ids are exposed, so the position is the only key a click
        // handler gets.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_grid, viewGroup, false);
            holder = new GridViewHolder();
            holder.titleTv = view.findViewById(R.id.grid_title_tv);
            holder.shareTv = view.findViewById(R.id.share_tv);
            holder.iconIv = view.findViewById(R.id.grid_iv);
            holder.countTv = view.findViewById(R.id.count_tv);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }
        holder.titleTv.setText(titles[i]);
        holder.iconIv.setImageResource(images[i]);
        // The match is on displayed text, so a cell is treated as special only while its title
        // equals the resource string.
        if (titles[i].equals(context.getString(R.string.zmd_share_app))) {
            holder.shareTv.setText("分享有礼");
            holder.shareTv.setVisibility(View.VISIBLE);
            holder.shareTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_number_prompt));
        } else {
            holder.shareTv.setVisibility(View.GONE);
        }
        // A count of zero or less hides the badge. Both branches set visibility, so a reused view
        // never keeps a stale badge.
        if (titles[i].equals(context.getString(R.string.zmd_payment_others)) && messageCount > 0) {
            showBadge(holder.countTv);
        } else {
            holder.countTv.setVisibility(View.GONE);
        }
        return view;
    }

    class GridViewHolder {
        TextView titleTv;
        TextView shareTv;
        ImageView iconIv;
        TextView countTv;
    }

}
