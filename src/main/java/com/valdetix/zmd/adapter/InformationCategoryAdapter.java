/*
 * Builds a grid of information categories, each cell showing a background image, a name localized
 * through a fixed lookup, and an update-count badge when the count is positive. The localize
 * helper matches names against a fixed array of shoe type strings and swaps in the string resource
 * at the same index. Every bind also sets the image view's height from the screen width, so cell
 * height follows the screen rather than the image.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.informationModel.InformationClassifyModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;

import java.util.List;

import org.json.JSONArray;

/**
 * Comments:资讯品类简介适配器
 */

public class InformationCategoryAdapter extends BaseAdapter {
    public JSONArray items;
    public Context context;
    public LayoutInflater inflater;
    private List<InformationClassifyModel.DataBean> categories;
    /**
     * Paired by index with the typesEn array in localize, so both must keep the same order and the
     * same length of seven.
     */
    private String[] shoeTypes = {"单鞋","靴子","深口鞋","凉鞋","拖鞋","运动鞋","休闲鞋"};


    public InformationCategoryAdapter(Context context, List<InformationClassifyModel.DataBean> items) {
        this.categories = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resolves the seven resources on every call. A null or empty name becomes an empty string and
     * surrounding whitespace is trimmed before matching; the first exact match is replaced by the
     * resource at its index, and anything else is returned trimmed but untranslated.
     */
    private String localize(String type){

        String[] typesEn = new String[]{
                context.getString(R.string.zmd_pumps),
                context.getString(R.string.zmd_boots),
                context.getString(R.string.zmd_loafers),
                context.getString(R.string.zmd_sandals),
                context.getString(R.string.zmd_slippers),
                context.getString(R.string.sports_shoes),
                context.getString(R.string.casual_shoes)
        };

        String trimedType = "";

        if (!TextUtils.isEmpty(type)){
            trimedType = type;
        }
        trimedType = trimedType.trim();

        for (int i = 0; i < shoeTypes.length; i++){
            if (trimedType.equals(shoeTypes[i])){
                trimedType = typesEn[i];
                break;
            }
        }
        return trimedType;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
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
        InformationCategoryHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_information_category_grid, viewGroup, false);
            holder = new InformationCategoryHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.information_category_iv);
            holder.nameView = (TextView) view.findViewById(R.id.information_category_name_tv);
            holder.frameView = (FrameLayout) view.findViewById(R.id.item_view_fl);
            holder.countView = (TextView) view.findViewById(R.id.update_count_tv);
            view.setTag(holder);
        } else {
            holder = (InformationCategoryHolder) view.getTag();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(categories.get(position).getBackgrdImg(), holder.imageView, ImageOptions.defaultOptions);
        holder.nameView.setText(localize(categories.get(position).getName()));
        String count = categories.get(position).getNumber();
        // The emptiness check runs first, so parseInt is reached only for non-empty values; a
        // count of 0 or below hides the badge.
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(count) && Integer.parseInt(count) > 0){
            holder.countView.setVisibility(View.VISIBLE);
            com.valdetix.zmd.Http.novate.util.CommonUtils.setUpdateCountText(context, holder.countView, count);
        }else {
            holder.countView.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        final float heightReduction = 50;
        // Height is a third of the screen width less 50: a width of 1080 gives 360 - 50 = 310.
        params.height = CommonUtils.getScreenWidth(context)/3 - (int)heightReduction;
        // setLayoutParams is called again so the view picks up the changed height on this bind.
        holder.imageView.setLayoutParams(params);
        return view;
    }


    class InformationCategoryHolder{
        ImageView imageView;
        TextView nameView;
        TextView countView;
        FrameLayout frameView;

    }
}
