package com.fenrovo.cornfieldfull;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
