package com.lannerel.DrawAndGuess;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
