package com.zenvetix.en.gm.greendriverUltimate;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
