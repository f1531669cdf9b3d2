package com.selletix.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "zw.co.selletix.mobile.dev";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "development";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.3.1";
  // Set by the selletix.api.base.url system property; the default is the stand-in server on this machine.
  public static final String API_BASE_URL = System.getProperty("selletix.api.base.url", "http://127.0.0.1:8080/api/v1/");
  public static final String API_CONTRACT_VERSION = "mobile-v1";
}
