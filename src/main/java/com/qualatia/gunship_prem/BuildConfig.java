package com.qualatia.gunship_prem;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.qualatia.gunship_prem";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1414;
    public static final String VERSION_NAME = "1.2.3";

    public static final boolean LOG_DEBUG = true;
}
