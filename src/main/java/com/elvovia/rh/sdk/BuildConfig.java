package com.elvovia.rh.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elvovia.rh.sdk";
  public static final String BUILD_TYPE = "releaseYS";
  public static final String STATE_SDK = "RELEASE";
  public static final String URL_CONNECTION = "https://api.example/";
  public static final String VERSIONCODE = "4.0";
  public static final String LAST_UPDATETIME = "20220929";

  public static final boolean PIP_SHOW_PERMISSION = true;
  
  public static final boolean SHOW_RELEASE_FLAG = true;


  public static final boolean LOG_IS_OPEN = false; //是否开启功能调用日志
  public static final boolean LOG_IS_OPEN_ME = false; //是否开启功能调用日志

  public static final String XIEYI_YINSI = "'http://docs.example/ysxy_default.html'";
  public static final String XIEYI_FUWU = "'http://docs.example/fwxy_default.html'";
}
