package com.syrelio.driver;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
