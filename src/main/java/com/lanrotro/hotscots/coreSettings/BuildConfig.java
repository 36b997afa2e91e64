package com.lanrotro.hotscots.coreSettings;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.lanrotro.hotscots";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 31;

  public static final String VERSION_NAME = "2.5.0";
}
