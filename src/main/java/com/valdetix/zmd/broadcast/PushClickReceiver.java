/*
 * Opens the target of a tapped push message. The receiver reads the serialized PushMessageModel
 * from the broadcast, and openLink then picks a web page, an app-scheme link, or an activity named
 * by class, starting it in a new task.
 */
package com.valdetix.zmd.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.model.PushMessageModel;

public class PushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // Only this action is handled; the notification tap and the opened-message callback in
            // PushMessageReceiver both send it.
            if (action.equals("com.service.zmd_pushservice.new.NOTI_ACTION")) {
                PushMessageModel message = (PushMessageModel) intent.getSerializableExtra("messages");

                openLink(context, message);

            }
        }
    }


    public void openLink(Context context, PushMessageModel message) {
        if (message == null)
            return;

        String contentlink = message.getContentlink();

        if (TextUtils.isEmpty(contentlink)) {
            return;
        }

        // http and https links open in NormalWebViewActivity through the url extra; the new-task
        // flag is needed because a receiver context has no activity task.
        if (contentlink.startsWith("http://") || contentlink.startsWith("https://")) {
            Intent intent = new Intent(context, NormalWebViewActivity.class);
            intent.putExtra("url", contentlink);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (contentlink.startsWith(context.getString(R.string.scheme) + "://")) {
            Intent intent = new Intent("android.intent.action.scmcc.VIEW", Uri.parse(contentlink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (TextUtils.isEmpty(contentlink)) {
                return;
            }
            // Anything else is treated as a class name with optional query parameters that
            // CommonUtils turns into extras; an unknown class stops quietly, and any exception is
            // printed and swallowed.
            try {
                Bundle bundle = CommonUtils.parseUrlParams(contentlink);
                String className = CommonUtils.stripUrlQuery(contentlink);
                Class<?> cls = CommonUtils.classForName(className);
                if (cls == null) {
                    return;
                }
                Intent intent = new Intent(context, cls);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
