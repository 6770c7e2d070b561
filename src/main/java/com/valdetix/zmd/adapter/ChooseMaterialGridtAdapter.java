/*
 * Builds the material selection grid from parallel arrays of names, image resource ids and type
 * ids, one cell per name. A cell may also show an update-count badge from dataBeanList, found by
 * matching the cell's type id against each entry's id. The arrays must stay index-aligned and at
 * least as long as type_names, or getView reads the wrong entry or throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.ProductUpdateNumberModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 材质selector grid
 *
 */

public class ChooseMaterialGridtAdapter extends BaseAdapter {
	public String[] type_names;
	public int[] type_imgs;
	public LayoutInflater mInflater = null;
	public Context context;
	public String[] chooseMaterialTypeIds;
	public List<ProductUpdateNumberModel.DataBean> dataBeanList;
	public ChooseMaterialGridtAdapter(String[] type_names,int[] type_imgs,String[] chooseMaterialTypeIds,
									  List<ProductUpdateNumberModel.DataBean> dataBeanList,
									   Context context) {
		this.type_names = type_names;
		this.type_imgs = type_imgs;
		this.context = context;
		this.chooseMaterialTypeIds = chooseMaterialTypeIds;
		this.dataBeanList = dataBeanList;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The cell count follows type_names alone; type_imgs and chooseMaterialTypeIds are never
		// checked against it.
		return type_names.length;
	}

	@Override
	public Object getItem(int position) {
		// No item or id is exposed, so selection handling must map the position back to the
		// arrays.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_find_material_grid, parent,
					false);
			holder = new ViewHolder();
			holder.material_tv = (TextView) convertView
					.findViewById(R.id.material_tv);
			holder .product_update_count_tv = (TextView) convertView
					.findViewById(R.id.product_update_count_tv);
			holder.material_iv = (ImageView) convertView
					.findViewById(R.id.material_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.material_tv.setText(type_names[position]);
		// type_imgs must hold drawable resource ids, because setImageResource treats the value at
		// this index as one.
		holder.material_iv.setImageResource(type_imgs[position]);

		// Looks up this cell's type id in the update counts and uses only the first match. A count
		// above 99 shows as 99+, so 150 gives 99+ and 42 gives 42. A zero or negative count, or no
		// match, leaves the badge hidden. A number that is not a decimal integer makes parseInt throw
		// NumberFormatException.
		holder.product_update_count_tv.setVisibility(View.GONE);
		// Hiding the badge first resets recycled cells, so a cell that once showed a count goes
		// blank when this search finds no positive count.
		if (CollectionUtils.isNotEmpty(dataBeanList)) {
			for (int i = 0;i<dataBeanList.size();i++){
				// The cell's type id is the receiver of equals, so a null entry in
				// chooseMaterialTypeIds throws, while a null bean id simply fails to match.
				if (chooseMaterialTypeIds[position].equals(dataBeanList.get(i).getId())){
					String number = dataBeanList.get(i).getNumber();
					if (!CommonUtils.isEmptyOrNull(number)){
						if (Integer.parseInt(number)>0){
							if (Integer.parseInt(number)>99){
								holder.product_update_count_tv.setText("99+");
							}else {
								holder.product_update_count_tv.setText(number);
							}
							holder.product_update_count_tv.setVisibility(View.VISIBLE);
						}

					}
					// The search stops at the first matching id even when its count is empty, so a
					// later entry with the same id and a count is never used.
					break;
				}
			}
		}



		return convertView;
	}

	/**
	 * Holds the name label, badge and icon found once per inflated cell.
	 */
	class ViewHolder {
		private TextView material_tv,product_update_count_tv;
		private ImageView material_iv;
	}
}
