package cn.sylato.GuardVR;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
