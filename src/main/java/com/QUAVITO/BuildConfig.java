package com.QUAVITO;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
