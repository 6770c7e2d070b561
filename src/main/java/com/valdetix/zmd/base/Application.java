/*
 * Startup class that hands app creation to Tinker's loader, naming the delegate class and the
 * loader class, with every Tinker patch type enabled.
 */
package com.valdetix.zmd.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 自定义application,使最新的tinker可以在app中使用
 */
public class Application extends TinkerApplication {
    public Application() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.valdetix.zmd.tinker.app.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
