package com.valratia.pharmapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valratia.pharmapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 805;
  public static final String VERSION_NAME = "0.0.805.0";
}
