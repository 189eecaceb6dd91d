/*
 * Keeps the integer ad ids that Dart assigns mapped to their native ad wrappers, and turns wrapper
 * callbacks into method calls back to Dart. Each notify method finds the wrapper's id again by
 * identity and sends a map holding that id and an event name over the "ad_suyi_sdk" channel. A
 * wrapper must therefore be registered with putAdInstance before its SDK callbacks fire. The
 * activity field is shared with the plugin and the wrappers, which build SDK objects and show ads
 * on it.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.util.ADSuyiLogUtil;

import java.util.HashMap;
import java.util.Map;

import common.Releasable;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * 维护adId与AdInstance的映射表，并通过MethodChannel向Flutter端回调广告事件。
 */
public class AdInstanceManager {
    /**
     * Argument key Dart uses for the ad id; every event map sent from here carries it too.
     */
    static final String KEY_AD_ID = "adId";
    @NonNull
    private final Map<Integer, AdInstance> adInstances;
    @NonNull
    private final MethodChannel channel;

    /**
     * Null while no activity is attached.
     */
    @Nullable
    Activity activity;

    AdInstanceManager(@NonNull Activity activity, @NonNull BinaryMessenger binaryMessenger, @NonNull MethodChannel channel) {
        this.activity = activity;
        this.adInstances = new HashMap<>();
        // Events go out on "ad_suyi_sdk", the same channel name the plugin's incoming handler is
        // registered under.
        this.channel = new MethodChannel(binaryMessenger, "ad_suyi_sdk");
    }

    @Nullable
    AdInstance getAdInstance(int adId) {
        return this.adInstances.get(adId);
    }


    /**
     * Reverse lookup by scanning every entry and comparing references, not equals, so its cost
     * grows with the number of live ads. It returns null for a wrapper that was never stored or
     * was dropped by releaseAll, and that null is then sent to Dart as the adId.
     */
    @Nullable
    Integer getAdId(@NonNull AdInstance adInstance) {
        for (Integer adId : adInstances.keySet()) {
            if (this.adInstances.get(adId) == adInstance) {
                return adId;
            }
        }
        return null;
    }

    /**
     * Releases only wrappers that implement Releasable, then empties the map so that ids used
     * before can be registered again.
     */
    public void releaseAll() {
        for (Map.Entry<Integer, AdInstance> entry : adInstances.entrySet()) {
            AdInstance instance = entry.getValue();
            if (instance instanceof Releasable) {
                ((Releasable) instance).release();
            }
        }
        adInstances.clear();
    }


    void notifyClicked(@NonNull AdInstance adInstance) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onClicked");
        this.channel.invokeMethod("onClicked", data);
    }

    void notifyClosed(@NonNull AdInstance adInstance) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onClosed");
        this.channel.invokeMethod("onClosed", data);
    }

    void notifyExposed(@NonNull AdInstance adInstance) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onExposed");
        this.channel.invokeMethod("onExposed", data);
    }


    void notifyFailed(@NonNull AdInstance adInstance, @NonNull ADSuyiError error) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onFailed");
        // Unlike the other events, a failure also carries the SDK error's text.
        data.put("loadAdError", error.toString());
        this.channel.invokeMethod("onFailed", data);
    }

    void notifySucceeded(@NonNull AdInstance adInstance) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onSucced");
        this.channel.invokeMethod("onSucced", data);
    }

    void notifyRewarded(@NonNull AdInstance adInstance) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(adInstance));
        data.put("eventName", "onRewarded");
        this.channel.invokeMethod("onRewarded", data);
    }

    public void notifyBannerReceived(NativeAdPlatformView nativeAdPlatformView, double adWidth, double adHeight) {
        final Map<String, Object> data = new HashMap<>();
        data.put(KEY_AD_ID, getAdId(nativeAdPlatformView));
        // adId and adViewId hold the same id found for the view, and the size is passed through
        // unchanged.
        data.put("adViewId", getAdId(nativeAdPlatformView));
        data.put("adWidth", adWidth);
        data.put("adHeight", adHeight);
        data.put("eventName", "onReceived");
        this.channel.invokeMethod("onReceived", data);
    }

    /**
     * The first registration wins. A second instance for an id already in use is only logged and
     * not stored, so getAdId can't find it and its events reach Dart with a null adId.
     */
    void putAdInstance(@NonNull AdInstance instance, int adId) {
        if (this.adInstances.get(adId) != null) {
            String errorMessage = String.format("Ad for following adId already exists: %d", adId);
            ADSuyiLogUtil.d(errorMessage);
        } else {
            this.adInstances.put(adId, instance);
        }

    }

}
