// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: MobSDK, started and told that the user accepted the privacy policy.
package com.mob;

public class MobSDK {

    public static void init(android.content.Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onComplete(null);
    }
}
