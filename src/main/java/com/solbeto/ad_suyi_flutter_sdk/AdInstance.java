/*
 * Root type for ad wrappers; its nested subclass marks ads that Dart can show on request.
 */
package com.solbeto.ad_suyi_flutter_sdk;

/**
 * 所有广告包装类的基类。
 */
public abstract class AdInstance {
    abstract static class ShowableAdInstance extends AdInstance {
        abstract void show();
    }
}
