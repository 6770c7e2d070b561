// Stands in for MobSDK / MobPush (com.mob, served only from the vendor repository), which is not
// rebuilt: OperationCallback, told when a MobSDK call is done.
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }
}
