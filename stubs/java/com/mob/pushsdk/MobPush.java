// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: MobPush. Push is never stopped, the registration id is empty, and the receivers added are kept
// but no message ever reaches them.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    public static boolean isPushStopped() {
        return false;
    }

    public static void restartPush() {
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback("");
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }
}
