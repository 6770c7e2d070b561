package com.valdetix.zmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.Map;

import kotlin.Unit;

/**
 * 广告位: an image slot whose tap is counted as the event set by {@link #setAgentOnEvent}.
 */
public class AdvertisementView extends AppCompatImageView {

    public AdvertisementView(Context context) {
        super(context);
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param eventId      统计事件id
     * @param pageLocation 广告所在页面位置
     * @param eventParams  extra keys sent with the event; may be null
     */
    public void setAgentOnEvent(final String eventId, final String pageLocation, final Map<String, String> eventParams) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelpersKt.trackEvent(getContext(), eventId, pageLocation, map -> {
                    if (eventParams != null) {
                        map.putAll(eventParams);
                    }
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
