// Stands in for the Umeng share SDK (com.umeng.umsdk:share-core/share-board, not on Maven Central),
// which is not rebuilt: ShareBoardlistener, told which board entry was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
