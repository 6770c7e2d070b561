// Stands in for the Umeng share SDK (com.umeng.umsdk:share-core/share-board, not on Maven Central),
// which is not rebuilt: UMWeb, a link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
