/*
 * Looks up the ad already held by AdInstanceManager for each platform view request, so the Flutter
 * side draws whichever ad was loaded under the adId it passes as the creation argument.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes the "ADSuyiAdView" platform views: the creation argument is the adId, and the view is the
 * ad registered under it.
 */
class AdPlatformViewFactory extends PlatformViewFactory {
    @NonNull
    private final AdInstanceManager adInstanceManager;

    AdPlatformViewFactory(@NonNull AdInstanceManager adInstanceManager) {
        // StandardMessageCodec decodes the creation argument, so a Dart int that fits in 32 bits
        // arrives as an Integer and a larger one as a Long.
        super(StandardMessageCodec.INSTANCE);
        this.adInstanceManager = adInstanceManager;
    }

    @NonNull
    @Override
    public PlatformView create(Context context, int viewId, @Nullable Object args) {
        // A null argument, or one that is not an Integer, skips the lookup and ends in the
        // exception below.
        AdInstance adInstance = args instanceof Integer ? adInstanceManager.getAdInstance((Integer) args) : null;
        if (adInstance instanceof PlatformView) {
            return (PlatformView) adInstance;
        }
        // The message ends with "adId: " and the raw argument, which StartAndSdkTest checks for
        // adId 42.
        throw new IllegalStateException(String.format("No ad with a view for the following adId: %s", args));
    }
}
