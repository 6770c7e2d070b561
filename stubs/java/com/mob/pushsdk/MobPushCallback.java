// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: MobPushCallback, handed a value MobPush fetched.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
