package com.valdetix.zmd.Http.novate;

/**
 * T is the type handed to onSuccess; a failure arrives as a Throwable in onError.
 * onStart runs before the request, onComplete after onSuccess or onError.
 */
public abstract class ResultCallback<T> {
    public abstract void onStart();

    public void onComplete() {
        onCompleted();
        onFinish();
    }

    public abstract void onError(Throwable e);

    public void onSuccess(T result) {
        onSuccee(result);
        onResponse(result);
    }

    /**
     * Other names some callers give onSuccess / onComplete.
     */
    public void onSuccee(T result) {
    }

    public void onResponse(T result) {
    }

    public void onCompleted() {
    }

    public void onFinish() {
    }
}
