/*
 * Receives MobPush events and routes them to PushClickReceiver. A custom message is copied from
 * its extras into a PushMessageModel and posted as a local notification whose tap broadcasts that
 * model. When the SDK reports an opened notification, the same kind of model is built and
 * broadcast at once. Both paths use the same action and explicit component, so
 * PushClickReceiver.openLink is where links are followed. The arrival, tag and alias callbacks do
 * nothing.
 */
package com.valdetix.zmd.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.PushMessageModel;

import java.util.HashMap;

public class PushMessageReceiver implements MobPushReceiver {
    @Override
    public void onCustomMessageReceive(final Context context, final MobPushCustomMessage message) {
        // 收到推送下来的自定义消息

        if (message != null) {
            try {
                HashMap<String, String> extrasMap = message.getExtrasMap();

                // Without an extras map there is no title, link or type, so the message is dropped
                // and no notification is shown.
                if (extrasMap == null) {
                    return;
                }

                String contentTitle = "";
                String linkUrl = null;
                String content = message.getContent();    //推送内容
                String contentId = null;
                String endTime = null;
                String messgaeType = "";

                if (extrasMap != null) {
                    contentTitle = extrasMap.get("title");
                    messgaeType = extrasMap.get("msgType");
                    linkUrl = extrasMap.get("jumpUrl");
                    endTime = extrasMap.get("expirTime");
                    contentId = extrasMap.get("contentId");
                }

                // A missing or empty msgType falls back to category 3.
                if (TextUtils.isEmpty(messgaeType)) {
                    //默认消息类型
                    messgaeType = "3";
                }

                // Extras keys map onto model fields under other names: jumpUrl becomes the content
                // link, expirTime the end time, and msgType the category.
                PushMessageModel model = new PushMessageModel();
                model.setContenttitle(contentTitle);
                model.setContent(content);
                model.setContentId(contentId);
                model.setMsgCategory(messgaeType);
                model.setContentlink(linkUrl);
                model.setEndTime(endTime);

                showNotification(context, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    private void showNotification(Context context, PushMessageModel model) {
        if (model != null) {
            int noticeId;  //id
            String title; //标题
            String content = model.getContent();  //内容
            // A message with null content posts nothing, because the content is both the
            // notification text and the fallback id.
            if (content == null) {
                return;
            } else {

                String businessKey = model.getContentId();
                title = model.getContenttitle();

                // The id comes from contentId when it is present and otherwise from the content,
                // so a repeat of the same contentId replaces the earlier notification; for
                // contentId "42" the id is 52*31+50 = 1662.
                noticeId = (businessKey != null ? businessKey : content).hashCode();
                NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent();//发送intent点击通知栏消息时，跳转界面
                //跳转到指定界面，将需要的参数传递过去等....
                intent.putExtra("messages", model);
                // The explicit component sends this to this package's PushClickReceiver, and the
                // action must match the one that receiver checks, or the tap is ignored.
                intent.setComponent(new ComponentName(context.getPackageName(), "com.valdetix.zmd.broadcast.PushClickReceiver"));
                intent.setAction("com.service.zmd_pushservice.new.NOTI_ACTION");
                // Using noticeId as the request code keeps a separate PendingIntent per
                // notification; FLAG_UPDATE_CURRENT replaces the extras of an existing one with
                // the same id, so the newest model is delivered.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                if (TextUtils.isEmpty(title)) {
                    title = "蓝桥";
                }

                Notification notification;
                // From API 26 a notification needs a channel, so zmd_15 is created before the
                // builder names it; older versions use the compat builder without a channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    CommonUtils.createBadgeNotificationChannel(notificationManger, "zmd_15", "新消息");

                    Notification.Builder builder = new Notification.Builder(context, "zmd_15")
                            .setSmallIcon(R.mipmap.logo_136_yellow)
                            .setContentTitle(title)
                            .setContentText(content);

                    notification = builder.build();
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.logo_136_yellow)
                            .setContentTitle(title)
                            .setContentText(content);

                    notification = builder.build();
                }

                // These fields are set after building: ticker text, posting time, tap target, and
                // auto-cancel so that tapping removes the notification.
                notification.tickerText = "你有蓝桥新消息";
                notification.when = System.currentTimeMillis();
                notification.contentIntent = pendingIntent;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManger.notify(noticeId, notification);
            }
        }
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        // 打开了推送消息
        if (message != null) {
            try {

                HashMap<String, String> extrasMap = message.getExtrasMap();
                if (extrasMap == null) {
                    return;
                }

                String messgaeType = "";
                String linkUrl = null;
                String endTime = null;
                String contentID = null;
                String pushUrl;

                messgaeType = extrasMap.get("msgType");
                linkUrl = extrasMap.get("jumpUrl");
                endTime = extrasMap.get("expirTime");
                contentID = extrasMap.get("contentId");
                pushUrl = extrasMap.get("url");
                // An empty jumpUrl falls back to the url extra, so either key can carry the link.
                if (CommonUtils.isEmptyOrNull(linkUrl)) {
                    linkUrl = pushUrl;
                }

                if (TextUtils.isEmpty(messgaeType)) {
                    //默认消息类型
                    messgaeType = "3";
                }

                // Here the title and content come from the notification itself, not from the
                // extras as in the custom-message path.
                String contentTitle = message.getTitle();
                String content = message.getContent();

                PushMessageModel model = new PushMessageModel();
                model.setContenttitle(contentTitle);
                model.setContent(content);
                model.setContentId(contentID);
                model.setMsgCategory(messgaeType);
                model.setContentlink(linkUrl);
                model.setEndTime(endTime);

                Intent intent = new Intent();//发送intent点击通知栏消息时，跳转界面
                //跳转到指定界面，将需要的参数传递过去等....
                intent.putExtra("messages", model);
                intent.setComponent(new ComponentName(context.getPackageName(), "com.valdetix.zmd.broadcast.PushClickReceiver"));
                intent.setAction("com.service.zmd_pushservice.new.NOTI_ACTION");

                // Sent at once through the application context, so PushClickReceiver opens the
                // link without posting a new notification.
                context.getApplicationContext().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SDK-displayed notifications need nothing on arrival; only the opened callback above acts on
     * them.
     */
    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {

    }

    @Override
    public void onTagsCallback(Context context, String[] strings, int i, int i1) {

    }

    @Override
    public void onAliasCallback(Context context, String s, int i, int i1) {

    }
}
