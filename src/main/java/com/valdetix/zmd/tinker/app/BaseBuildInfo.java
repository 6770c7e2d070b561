package com.valdetix.zmd.tinker.app;

/**
 * Base apk infomation for tinker gradle plugin
 */
public class BaseBuildInfo {
    public static String      TEST_MESSAGE         = "I won't change with tinker patch!";
    /**
     * This holds the same value as BuildInfo.TINKER_ID below.
     */
    public static String      BASE_TINKER_ID       = "c5350f9";

}
