package com.valdetix.zmd.Http.novate;

/**
 * 下载回调处理类
 */
public abstract class DownLoadCallBack {

    /**
     *
     * @param path
     * @param fileName
     * @param fileSize
     */
    public abstract void onSucess(String path,String fileName,long fileSize);

    /**
     *
     * @param throwable
     */
    public abstract void onError(Throwable throwable);

    /**
     * @param fileSizeDownloaded
     * @param fileSize
     */
    public void onProgress(long fileSizeDownloaded, long fileSize) {
    }

    /**
     * Optional lifecycle hooks with empty defaults, so subclasses override only the ones they
     * need; onSucess and onError are required.
     */
    public void onStart() {
    }

    public void onCompleted() {
    }

    public void onCancel() {
    }

}
