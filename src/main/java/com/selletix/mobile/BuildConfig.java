package com.selletix.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "zw.co.selletix.mobile.dev";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "development";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.3.1";
  public static final String API_BASE_URL = "http://10.127.50.170:8080/api/v1/";
  public static final String API_CONTRACT_VERSION = "mobile-v1";
}
