package com.telralor.minehead;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
