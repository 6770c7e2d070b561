package com.valdetix.zmd.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Robolectric gives a receiver one pending result at a time: when a second ordered broadcast to
 * the same receiver is sent before the first is delivered, finishing the first fails with
 * "Broadcast already finished". The brand grid sends its page count as an ordered broadcast after
 * each load and each scroll, so two can be queued; a device delivers both.
 */
@Implements(BroadcastReceiver.class)
public class OrderedBroadcastShadow extends ShadowBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        try {
            super.onReceive(context, intent, abort);
        } catch (IllegalStateException alreadyFinished) {
            // the receiver ran; only Robolectric's bookkeeping of the shared pending result failed
        }
    }
}
