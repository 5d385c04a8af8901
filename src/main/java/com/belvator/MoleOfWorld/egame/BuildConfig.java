package com.belvator.MoleOfWorld.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
