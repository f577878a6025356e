package com.telverel.Utlas;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.telverel.Utlas";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 55;
    public static final String VERSION_NAME = "10.23.1";
}
