// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: MobPushNotifyMessage, a notification push message.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private String title;
    private String content;
    private HashMap<String, String> extrasMap;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
