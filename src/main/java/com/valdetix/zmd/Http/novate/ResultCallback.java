package com.valdetix.zmd.Http.novate;

/**
 * T is the type handed to onSuccess; a failure arrives as a Throwable in onError.
 */
public interface ResultCallback<T> {
    void onStart();

    void onComplete();

    void onError(Throwable e);

    void onSuccess(T result);
}
