/*
 * Callbacks UpdateService fires on download start, percent progress, success and failure.
 */
package com.valdetix.zmd.update;

public interface UpdateListener {
    void start();

    void onProgress(int progress);

    void onSuccess();

    void onError();
}
