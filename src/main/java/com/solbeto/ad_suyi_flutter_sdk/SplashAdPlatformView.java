/*
 * Embeds a splash ad in a Flutter platform view sized in dp by the caller. The constructor creates
 * a FrameLayout whose layout size is that width and height converted to pixels. loadSplashAd
 * creates the SDK splash ad bound to this container, gives it the same pixel size, and fetches the
 * ad without displaying it. show later displays the ad through showSplash. Listener callbacks
 * forward click, close, expose, failure and receive events to the shared manager, and release
 * frees the SDK object.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiDisplayUtil;
import cn.admobiletop.adsuyi.util.ADSuyiLogUtil;

import common.AdPlatform;
import common.Releasable;
import io.flutter.plugin.platform.PlatformView;

public class SplashAdPlatformView extends AdInstance.ShowableAdInstance implements PlatformView, Releasable {
    @NonNull
    private final AdInstanceManager instanceManager;
    private FrameLayout container;
    @NonNull
    private final String adPosId;
    @NonNull
    private final String sceneId;
    /**
     * Kept in dp as the builder supplied it. It is converted to pixels both for the container's
     * layout and for the SDK ad size.
     */
    @NonNull
    private final Double width;

    @NonNull
    private final Double height;

    private ADSuyiSplashAd splashAd;

    /**
     * Left empty; the SDK ad is freed only through release.
     */
    @Override
    public void dispose() {

    }

    /**
     * Does nothing before loadSplashAd or after release, because splashAd is null then.
     */
    @Override
    void show() {
        if (splashAd != null) {
            splashAd.showSplash();
        }
    }

    @Override
    public View getView() {
        return container;
    }

    void loadSplashAd() {
        // Binding the ad to container means the splash renders inside the view that getView
        // returns.
        splashAd = new ADSuyiSplashAd(instanceManager.activity, container);
        // intValue truncates before dp2px scales by density. For example, 375.5dp becomes 375dp,
        // which is 1125px at density 3.0, matching the container size set in the constructor.
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(
                        ADSuyiDisplayUtil.dp2px(width.intValue()),
                        ADSuyiDisplayUtil.dp2px(height.intValue())))
                .build();
        splashAd.setLocalExtraParams(extraParams);
        // Immersive mode is turned on here regardless of caller input.
        splashAd.setImmersive(true);
        splashAd.setOnlySupportPlatform(AdPlatform.SPLASH_PLATFORM);
        splashAd.setListener(new ADSuyiSplashAdListener() {
            // Countdown ticks are ignored and not forwarded.
            @Override
            public void onADTick(long l) {
                // 倒计时
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
                instanceManager.notifyClicked(SplashAdPlatformView.this);
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                instanceManager.notifyClosed(SplashAdPlatformView.this);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
                instanceManager.notifyExposed(SplashAdPlatformView.this);

            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A null error is dropped, so the manager is not told about that failure.
                if (adSuyiError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + adSuyiError.toString());
                    instanceManager.notifyFailed(SplashAdPlatformView.this, adSuyiError);
                }
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdReceive...");
                instanceManager.notifySucceeded(SplashAdPlatformView.this);
            }

            // Skip and reward events are not forwarded to the manager.
            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
            }

            @Override
            public void onReward(ADSuyiAdInfo adSuyiAdInfo) {
            }

        });
        // loadOnly fetches without displaying, which keeps loading and display separate; the ad
        // appears only when show is called.
        splashAd.loadOnly(adPosId);

    }


    @Override
    public void release() {
        // splashAd is nulled after release, so later show and release calls do nothing.
        if (null != splashAd) {
            splashAd.release();
            splashAd = null;
        }
    }


    // Splash-screen ad builder.
    static class SplashAdBuilder {

        @Nullable private AdInstanceManager instanceManager;
        @Nullable private String adPosId;
        @Nullable private String sceneId;
        @Nullable private Double width;
        @Nullable private Double height;


        /**
         * Sets the ad manager (required).
         */
        public SplashAdBuilder setInstanceManager(@NonNull AdInstanceManager manager) {
            this.instanceManager = manager;
            return this;
        }

        /**
         * Sets the ad position id (required).
         */
        public SplashAdBuilder setAdPosId(@NonNull String adPosId) {
            this.adPosId = adPosId;
            return this;
        }


        public SplashAdBuilder setWidth(@NonNull Double width) {
            this.width = width;
            return this;
        }


        public SplashAdBuilder setHeight(@NonNull Double height) {
            this.height = height;
            return this;
        }



        /**
         * Constructs a {@link SplashAdPlatformView} using the configured values.
         */
        SplashAdPlatformView build() {
            // Only the manager and position id are checked. A missing width or height reaches
            // intValue() in the constructor and throws NullPointerException there.
            if (instanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }
            if (adPosId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }
            return new SplashAdPlatformView(
                    instanceManager,
                    adPosId,
                    sceneId,
                    width,
                    height);
        }
    }

 private SplashAdPlatformView(
            @NonNull AdInstanceManager instanceManager,
            @NonNull String adPosId,
            @NonNull String sceneId,
            @NonNull Double width,
            @NonNull Double height) {
        super();
        this.instanceManager = instanceManager;
        this.adPosId = adPosId;
        this.sceneId = sceneId;
        this.width = width;
        this.height = height;
        ADSuyiLogUtil.d("adWidth : " + width + " adHeight : " + height);

        container = new FrameLayout(instanceManager.activity);
        // The layout size is given in pixels, using the same conversion as the SDK ad size, so the
        // container and the requested ad have matching dimensions.
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ADSuyiDisplayUtil.dp2px(width.intValue()),
                ADSuyiDisplayUtil.dp2px(height.intValue())));
    }
}
