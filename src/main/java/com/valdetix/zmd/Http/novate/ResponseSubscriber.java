package com.valdetix.zmd.Http.novate;

import android.content.Context;

/**
 * Callback for a request whose raw body is wanted (T is ResponseBody). HttpRequest2 calls the
 * start hooks before the request, then onNext or onError on the main thread, then the end hooks.
 * The hooks are the same two steps under the names callers override; each is empty here.
 */
public abstract class ResponseSubscriber<T> {

    public ResponseSubscriber() {
    }

    public ResponseSubscriber(Context context) {
    }

    public void onNext(T t) {
    }

    public void onError(Throwable e) {
    }

    public void onStart() {
    }

    public void onRequestStart() {
    }

    public void onBegin() {
    }

    public void onStarted() {
    }

    public void onLoadingStart() {
    }

    public void showLoading() {
    }

    public void showProgress() {
    }

    public void onRequestEnd() {
    }

    public void onRequestFinish() {
    }

    public void onRequestComplete() {
    }

    public void onComplete() {
    }

    public void onCompleted() {
    }

    public void onFinish() {
    }

    public void onFinished() {
    }

    public void onEnd() {
    }

    public void onLoadingEnd() {
    }

    public void hideLoading() {
    }

    public void hideProgress() {
    }

    void start() {
        onStart();
        onRequestStart();
        onBegin();
        onStarted();
        onLoadingStart();
        showLoading();
        showProgress();
    }

    void end() {
        onRequestEnd();
        onRequestFinish();
        onRequestComplete();
        onComplete();
        onCompleted();
        onFinish();
        onFinished();
        onEnd();
        onLoadingEnd();
        hideLoading();
        hideProgress();
    }
}
