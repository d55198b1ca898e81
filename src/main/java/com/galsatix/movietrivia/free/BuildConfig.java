package com.galsatix.movietrivia.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
