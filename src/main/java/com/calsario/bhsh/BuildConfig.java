package com.calsario.bhsh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
