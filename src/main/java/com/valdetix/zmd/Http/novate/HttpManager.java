package com.valdetix.zmd.Http.novate;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.Config;

/**
 * Gives a client over the server root, for callers that pass absolute paths ("/cfca/remote/…").
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Built on each call, so it carries the current host and token.
     */
    public HttpRequest2 getClient() {
        return CommonUtils.createHttpRequest(BaseApplication.getInstance(), true, Config.URL + "/");
    }
}
