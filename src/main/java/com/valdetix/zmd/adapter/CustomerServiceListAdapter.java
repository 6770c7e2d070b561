/*
 * Builds one list row per customer-service contact, showing an avatar loaded through ImageLoader,
 * a name, a role and a remark, and wiring three contact actions on each row. getView recycles rows
 * through a ViewHolder kept in the view's tag. It then attaches fresh click listeners on every
 * call, so each closure captures the current row's DataBean. The phone action configures a
 * two-button CustomDialog whose second button starts the dialer. The QQ action opens a chat URI,
 * and the WeChat action copies the WeChat id before launching WeChat; both check first that their
 * app is installed.
 */
package com.valdetix.zmd.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogCopyWeiChat;
import com.valdetix.zmd.model.CustomerServiceListModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

public class CustomerServiceListAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	public Context context;
	private List<CustomerServiceListModel.DataBean> dataBeans;
	/**
	 * Prefix of the QQ chat URI; the click handler appends the row's QQ number and "&version=1",
	 * so a number 12345 gives "...uin=12345&version=1".
	 */
	final String qqUrl="mqqwpa://im/chat?chat_type=wpa&uin=";

	public CustomerServiceListAdapter(Context context,
                                      List<CustomerServiceListModel.DataBean> dataBeans) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.dataBeans=dataBeans;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView, and with it dataBeans.get, is never reached.
		return dataBeans!=null?dataBeans.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Row data is read straight from dataBeans in getView, so getItem and getItemId are not
		// used to carry it.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the anonymous click listeners below can capture this row's bean.
		final CustomerServiceListModel.DataBean dataBean = dataBeans.get(position);
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_customer_servce_list, parent, false);
			holder = new ViewHolder();
			holder.service_head_iv=(ImageView) convertView.findViewById(R.id.service_head_iv);
			holder.service_name_tv=(TextView) convertView.findViewById(R.id.service_name_tv);
			holder.service_type_tv=(TextView) convertView.findViewById(R.id.service_type_tv);
			holder.service_detail_tv=(TextView) convertView.findViewById(R.id.service_detail_tv);
			holder.phone_tv=(TextView) convertView.findViewById(R.id.phone_tv);
			holder.qq_tv=(TextView) convertView.findViewById(R.id.qq_tv);
			holder.weixin_tv=(TextView) convertView.findViewById(R.id.weixin_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar URL is built by plain concatenation: the bean's image URL, then
		// Config.IMG_COMPRESS, then "310".
		String url= dataBean.getImgUrl()+Config.IMG_COMPRESS +"310";
		ImageLoader.getInstance().displayImage(url, holder.service_head_iv,
				ImageLoaderOptions.options);

		holder.service_name_tv.setText(dataBean.getName());//客服姓名
		holder.service_type_tv.setText(dataBean.getResponsibleName());//客服类型
		holder.service_detail_tv.setText(dataBean.getRemark());//详情
		// The listener is replaced on each bind, so a recycled row never keeps the previous item's
		// handler or number.
		holder.phone_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final CustomDialog dialog=new CustomDialog(context);
				dialog.setTitle(dataBean.getMobile());
				// Only the first and second buttons are configured, so the third layout is hidden.
				dialog.thirdLayout.setVisibility(View.GONE);
				dialog.setFirstButton("取消", R.color.dialog_text_gary,new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.setSecondButton("呼叫", R.color.dialog_text_yellow,new View.OnClickListener(){

					@Override
					public void onClick(View view) {
						dialog.dismiss();

						// ACTION_DIAL opens the dialer with the number filled in; it does not
						// place the call itself.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+dataBean.getMobile()));
						// NEW_TASK is set because the context passed in need not be an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Starting only when an activity resolves avoids ActivityNotFoundException
						// on a device with no dialer.
						if (intent.resolveActivity(context.getPackageManager()) != null) { // 查询意图对应的Activity
							context.startActivity(intent);
						}
					}
				});

			}
		});
		holder.qq_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String qqJumpStr=qqUrl+dataBean.getTencentQq()+"&version=1";
				// When QQ is not installed, a toast is shown instead of starting an intent that no
				// app may handle.
				if(CommonUtils.isQqInstalled(context)){
					context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(qqJumpStr)));
				}else{
					Toast.makeText(context, "您还没有安装QQ哦~", Toast.LENGTH_SHORT).show();
				}
			}
		});
		holder.weixin_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(CommonUtils.isWeChatInstalled(context)){
					final DialogCopyWeiChat dialog=new DialogCopyWeiChat(context);
					dialog.setTitle("请复制微信号前往微信添加客服");
					dialog.setContent("微信号: "+dataBean.getWechat());
					dialog.thirdLayout.setVisibility(View.GONE);
					dialog.setFirstButton("取消", R.color.dialog_text_gary,new View.OnClickListener(){
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.setSecondButton("复制并前往微信", R.color.dialog_text_yellow,new View.OnClickListener(){

						@Override
						public void onClick(View view) {
							dialog.dismiss();
							//获取剪贴板管理器：
							ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
							// The id goes onto the clipboard before WeChat is launched, so it can
							// be pasted there straight away.
							cm.setText(dataBean.getWechat());
							Toast.makeText(context, "微信号已复制", Toast.LENGTH_SHORT).show();
							// This branch runs only after isWeChatInstalled returned true.
							Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
							context.startActivity(intent);
						}
					});

				}else {
					Toast.makeText(context, "您还没有安装微信哦~", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches each row's views so findViewById runs once per inflated row, not once per bind.
	 */
	class ViewHolder {
		ImageView service_head_iv;//客服头像
		TextView service_name_tv;//客服姓名
		TextView service_type_tv;//客服类型
		TextView service_detail_tv;//详情
		TextView phone_tv;//手机联系
		TextView qq_tv;//qq联系
		TextView weixin_tv;//微信联系
	}
}
