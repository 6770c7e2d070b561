// Stands in for the Umeng share SDK (com.umeng.umsdk:share-core/share-board, not on Maven Central),
// which is not rebuilt: UMShareAPI, which takes the share settings and the activity results a share may bring back; with
// no platform SDK behind it, nothing ever comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
