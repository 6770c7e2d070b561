/*
 * Renders customer-service contacts as list rows and wires each row's buttons to reach that
 * contact. Each DataBean's isAdd flag picks one of two button sets: email, Viber and a visible
 * WhatsApp button, or phone call and QQ with WhatsApp hidden. The english flag, set through
 * setEnglish, turns a few fixed names into English and prefixes phone numbers with +86. getView
 * reuses holders kept in the view tag and sets fresh click listeners on every call, so each
 * listener captures the bean and flag of the row's current position.
 */
package com.valdetix.zmd.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogCopyWeiChat;
import com.valdetix.zmd.model.CustomerServiceListModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter {
    /**
     * May be null, which makes getCount report zero; getView indexes it directly, so positions
     * must stay below its size.
     */
    private List<CustomerServiceListModel.DataBean> dataBeans;
    public Context context;
    public LayoutInflater inflater = null;
    /**
     * The QQ chat URL is built from this prefix, the bean's QQ number, then a fixed version
     * parameter.
     */
    final String qqUrlPrefix = "mqqwpa://im/chat?chat_type=wpa&uin=";
    /**
     * Defaults to false, so names and numbers are shown as received until setEnglish(true) is
     * called.
     */
    private boolean english;

    public CustomerServiceAdapter(Context context, List<CustomerServiceListModel.DataBean> dataBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
    }

    /**
     * Replaces null or empty text with an empty string before the switch, since switching on a
     * null String throws. When english is set, exact matches of six fixed names map to English
     * literals or string resources, and every other value passes through unchanged.
     */
    private void setLocalizedText(TextView textView, String text){
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(text)){
            text = "";
        }
        if (english){
            switch (text){
                case "阿明":
                    text = "Ming";
                    break;
                case "阿芳":
                    text = "Fang";
                    break;
                case "雪儿":
                    text = "Snow";
                    break;
                case "老林":
                    text = "Lin";
                    break;
                case "售后":
                    text = context.getString(R.string.zmd_after);
                    break;
                case "售前":
                    text = context.getString(R.string.zmd_pre);
                    break;
                default:break;
            }
        }
        textView.setText(text);
    }

    /**
     * Only affects rows bound after the change; rows already on screen keep their text until they
     * are bound again.
     */
    public void setEnglish(boolean english) {
        this.english = english;
    }

    @Override
    public int getCount() {
        return dataBeans != null ? dataBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class CustomerServiceHolder{
        private ImageView headView;
        private TextView nameView;
        private TextView typeView;
        private TextView detailView;
        private TextView phoneView;
        private TextView qqView;
        private TextView weChatView;
        private TextView whatsAppView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CustomerServiceHolder holder = null;

        // The bean is fetched before the view is resolved because all the listeners below close
        // over it.
        final CustomerServiceListModel.DataBean dataBean = dataBeans.get(position);
        if (view == null){
            view = inflater.inflate(R.layout.item_customer_servce_list, viewGroup, false);
            holder = new CustomerServiceHolder();
            holder.headView = (ImageView) view.findViewById(R.id.service_head_iv);
            holder.nameView = (TextView) view.findViewById(R.id.service_name_tv);
            holder.typeView = (TextView) view.findViewById(R.id.service_type_tv);
            holder.detailView = (TextView) view.findViewById(R.id.service_detail_tv);
            holder.phoneView = (TextView) view.findViewById(R.id.phone_tv);
            holder.qqView = (TextView) view.findViewById(R.id.qq_tv);
            holder.weChatView = (TextView) view.findViewById(R.id.weixin_tv);
            holder.whatsAppView = (TextView) view.findViewById(R.id.whats_tv);
            view.setTag(holder);
        }else {
            holder = (CustomerServiceHolder) view.getTag();
        }
        // Read once and captured by the listeners, so each click acts on the kind of contact this
        // row showed when it was bound.
        final boolean isAdded = dataBean.isAdd();

        setLocalizedText(holder.nameView, dataBean.getName());
        setLocalizedText(holder.typeView, dataBean.getResponsibleName());
        holder.detailView.setText(dataBean.getRemark());
        // Appends the resize suffix and the literal 310 to the image URL before loading it into
        // the head view.
        ImageLoader.getInstance().displayImage(dataBean.getImgUrl() + ServerUrls.ossImageResizeSuffix + "310",
                holder.headView, ImageOptions.defaultOptions);

        // Both branches set labels and visibility because a recycled row may last have been bound
        // to a contact of the other kind.
        if (isAdded){
            holder.phoneView.setText("Email");
            holder.qqView.setText("Viber");
            holder.whatsAppView.setVisibility(View.VISIBLE);
        }else {
            holder.phoneView.setText(R.string.zmd_call_phone);
            holder.qqView.setText("QQ");
            holder.whatsAppView.setVisibility(View.GONE);
        }
        holder.phoneView.setOnClickListener(new View.OnClickListener() {// 联系方式
            @Override
            public void onClick(View v) {
                if (isAdded){
                    // For the email set, builds a send intent of type message/rfc822 addressed to
                    // the bean's email with an empty subject, and shows it in a chooser so the
                    // user picks the mail app.
                    Intent emailIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(
                            android.content.Intent.EXTRA_EMAIL,
                            new String[] { dataBean.getEmailNo() });
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    context.startActivity(Intent.createChooser(
                            emailIntent, "Contact us"));
                }else {
                    // Otherwise opens a dialog titled with the phone number; the third button area
                    // is hidden, leaving cancel and call.
                    final CustomDialog dialog = new CustomDialog(context);
                    String phone = dataBean.getMobile();
                    if (english){
                        phone = "+86" + phone;
                    }
                    dialog.setTitleText(phone);
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton(context.getString(R.string.zmd_cancle), R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton(context.getString(R.string.zmd_call), R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The number is read and prefixed again here rather than reused from
                            // the title, with the same result: with english set, a mobile of 12345
                            // becomes +8612345 and dials tel:+8612345.
                            String phone = dataBean.getMobile();
                            if (english){
                                phone = "+86" + phone;
                            }
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK lets startActivity work even when context is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The dial intent is started only if some installed activity resolves
                            // it; otherwise the tap does nothing after the dialog closes.
                            if(intent.resolveActivity(context.getPackageManager()) != null){
                                context.startActivity(intent);
                            }
                        }
                    });
                }

            }
        });
        holder.qqView.setOnClickListener(new View.OnClickListener() {// QQ
            @Override
            public void onClick(View v) {
                if (isAdded){
                    // In the email set this button copies the Viber ID to the clipboard and
                    // confirms with a toast; a null or empty ID does nothing.
                    String viberNo = dataBean.getViberNo();

                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(viberNo)) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText(null, viberNo);
                        cm.setPrimaryClip(mClipData);
                        BaseApplication.getInstance().showLongToast(context, "Copy Viber ID succeeded");
                    }
                }else {
                    // For a QQ number of 12345 the URL ends in uin=12345&version=1. It is opened
                    // with a view intent only when QQ is reported installed; otherwise a toast
                    // says it is missing.
                    String qqUrl = qqUrlPrefix + dataBean.getTencentQq() + "&version=1";
                    if (CommonUtils.isQqInstalled(context)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    } else {
                        BaseApplication.getInstance().showLongToastRes(context, R.string.no_qq);
                    }
                }

            }
        });
        holder.weChatView.setOnClickListener(new View.OnClickListener() {// 微信
            @Override
            public void onClick(View v) {
                // This button behaves the same in both sets: if the app is installed a dialog
                // shows the ID with cancel and copy buttons, otherwise only a toast is shown.
                if (CommonUtils.isWeChatInstalled(context)){
                    final DialogCopyWeiChat dialog = new DialogCopyWeiChat(context);
                    dialog.setTitleText(context.getString(R.string.zmd_clip_wechat));
                    dialog.setContent(context.getString(R.string.wechat_id) + ": " + dataBean.getWechat());
                    dialog.thirdLayout.setVisibility(View.GONE);

                    dialog.setFirstButton(context.getString(R.string.zmd_cancle),
                            R.color.dialog_text_gary, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setSecondButton(context.getString(R.string.clip_to_wechat),
                            R.color.dialog_text_yellow, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The copy button dismisses the dialog, puts the ID on the
                                    // clipboard, shows a toast, then starts the launch intent for
                                    // the com.tencent.mm package.
                                    dialog.dismiss();
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText(null, dataBean.getWechat());
                                    cm.setPrimaryClip(mClipData);
                                    BaseApplication.getInstance().showLongToastRes(context, R.string.wechat_id_cliped);

                                    PackageManager packageManager = context.getPackageManager();
                                    Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                    context.startActivity(it);
                                }
                            });
                }else {
                    BaseApplication.getInstance().showLongToastRes(context, R.string.no_wechat);
                }
            }
        });

        holder.whatsAppView.setOnClickListener(new View.OnClickListener() {// whatsApp
            @Override
            public void onClick(View v) {
                // An empty value does nothing.
                String whatsAppNo = dataBean.getWhatsApp();

                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(whatsAppNo)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, whatsAppNo);
                    cm.setPrimaryClip(mClipData);
                    BaseApplication.getInstance().showLongToast(context, "Copy WhatsApp ID succeeded");
                }
            }
        });
        return view;
    }

}
