package com.valdetix.zmd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valdetix.zmd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "2.9.0";
  public static final String MESSAGE = "I am the base apk";
  public static final String TINKER_ID = "c5350f9";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String APP_VERSION = "2.9.0";
  public static final String PLATFORM = "all";
}
