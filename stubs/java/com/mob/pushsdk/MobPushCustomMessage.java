// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: MobPushCustomMessage, a custom (silent) push message.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushCustomMessage {
    private String content;
    private HashMap<String, String> extrasMap;

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
