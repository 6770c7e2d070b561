package com.valdetix.zmd.tinker.app;

/**
 * Base apk infomation for tinker gradle plugin <br/>
 */
public class BuildInfo {
    /**
     * These fields are non-final, so readers get runtime values that are not inlined at compile
     * time.
     */
    public static boolean DEBUG = false;
    public static String VERSION_NAME = "2.9.0";
    public static int VERSION_CODE = 58;
    public static String MESSAGE = "I am the base apk";
    public static String TINKER_ID = "c5350f9";
    public static String PLATFORM = "all";
}
