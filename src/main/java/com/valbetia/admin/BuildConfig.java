package com.valbetia.admin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.twodhelper.simplecode";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "codegen";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.1";
  public static final String SUPABASE_URL = "http://127.0.0.1:54321";
  public static final String SUPABASE_KEY = "local-stub-key";
}
