/*
 * Handles a tap on the splash ad image. It opens MainActivity, passing the cached jump type and
 * content only when the type is positive, closes the splash screen, then reports a "screen_ad"
 * tracking event.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.view.View;

import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

class ScreenAdClickListener implements View.OnClickListener {
    final StartPageActivity activity;

    ScreenAdClickListener(final StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set first, so the splash countdown's onFinish does not open MainActivity a second time.
        activity.skipClicked = true;
        Intent intent = new Intent(activity, MainActivity.class);
        if (activity.jumpType > 0) {
            intent.putExtra("type", activity.jumpType);
            Object jumpContent = SpUtils.get(activity, "startPageContent", "");
            intent.putExtra("clickUrl", jumpContent.toString());
        }
        activity.startActivity(intent);
        activity.finish();
        // Report the splash ad click
        AppHelpersKt.trackEvent(activity.context, "screen_ad", "开屏广告", map -> {
            map.put("ad_id", "");
            return null;
        });
    }
}
