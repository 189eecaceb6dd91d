/*
 * Wraps an SDK banner as a Flutter platform view. The constructor creates a FrameLayout sized from
 * the requested dp size, which getView hands to Flutter straight away. load later creates the SDK
 * banner inside that container, wires its callbacks to the manager's events and requests the ad.
 * release frees the SDK banner and is reached through the manager's releaseAll, since dispose does
 * nothing.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiDisplayUtil;

import common.AdPlatform;
import common.Releasable;
import io.flutter.plugin.platform.PlatformView;

/**
 * Banner广告的包装类
 */
public class BannerAdInstance extends AdInstance
        implements PlatformView, Releasable {

    @NonNull
    private final AdInstanceManager adInstanceManager;

    @NonNull
    private final String posId;
    @NonNull
    private final String sceneId;
    @NonNull
    private final Double adWidth;
    @NonNull
    private final Double adHeight;

    /**
     * Created in the constructor, so getView returns a view even before load runs.
     */
    private FrameLayout container;

    /**
     * Null until load runs, and again after release.
     */
    private ADSuyiBannerAd adSuyiBannerAd;

    private BannerAdInstance(
            @NonNull AdInstanceManager adInstanceManager,
            @NonNull String posId,
            @NonNull String sceneId,
            @NonNull Double adWidth,
            @NonNull Double adHeight) {
        this.adInstanceManager = adInstanceManager;
        this.posId = posId;
        this.sceneId = sceneId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Built on the manager's activity at construction time, so an activity must be attached
        // when the plugin builds a banner.
        this.container = new FrameLayout(adInstanceManager.activity);
        // The double sizes are truncated before dp conversion; for example, 320.9 by 50.5 becomes
        // dp2px(320) by dp2px(50).
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ADSuyiDisplayUtil.dp2px(adWidth.intValue()),
                ADSuyiDisplayUtil.dp2px(adHeight.intValue())
        ));
    }


    @Override
    public View getView() {
        return container;
    }

    /**
     * Empty, so the SDK banner stays alive after the view is disposed, until release runs.
     */
    @Override
    public void dispose() {
    }


    /**
     * The SDK banner renders into the container made by the constructor, whose size was fixed
     * there.
     */
    public void load() {
        // 实例化banner广告对象
        adSuyiBannerAd = new ADSuyiBannerAd(adInstanceManager.activity, container);
        // 设置自动刷新的间隔
        adSuyiBannerAd.setAutoRefreshInterval(AdPlatform.BANNER_REFRESH_INTERVAL);
        // 仅使用指定的广告平台
        adSuyiBannerAd.setOnlySupportPlatform(AdPlatform.BANNER_PLATFORM);

        // 设置广告的监听
        adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                // 监听广告请求成功
                Log.d("ADSuyiDemoLog", "onAdReceive...");
                // Reaches Dart as the "onSucced" event.
                adInstanceManager.notifySucceeded(BannerAdInstance.this);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // 监听广告请求失败，失败的具体原因可以根据 error.toString() 获取
                if (error != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                    adInstanceManager.notifyFailed(BannerAdInstance.this, error);
                }
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                //  监听广告曝光
                Log.d("ADSuyiDemoLog", "onAdExpose...");
                adInstanceManager.notifyExposed(BannerAdInstance.this);
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                //  监听广告点击
                Log.d("ADSuyiDemoLog", "onAdClick...");
                adInstanceManager.notifyClicked(BannerAdInstance.this);
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                //  监听广告关闭
                Log.d("ADSuyiDemoLog", "onAdClose...");
                adInstanceManager.notifyClosed(BannerAdInstance.this);
            }
        });
        // 设置场景ID
        adSuyiBannerAd.setSceneId(sceneId);
        // 广告请求
        adSuyiBannerAd.loadAd(posId);
    }

    @Override
    public void release() {
        // The null check and reset make a second release, or a release before load, do nothing.
        if (this.adSuyiBannerAd != null) {
            adSuyiBannerAd.release();
            adSuyiBannerAd = null;
        }
    }


    /**
     * Collects the arguments from the plugin's loadBannerAd call.
     */
    static class BannerAdInstanceBuilder {

        @Nullable
        private AdInstanceManager adInstanceManager;

        @Nullable
        private String posId;

        @Nullable
        private String sceneId;

        @Nullable
        private Double adWidth;

        @Nullable
        private Double adHeight;

        public BannerAdInstanceBuilder adInstanceManager(@NonNull AdInstanceManager adInstanceManager) {
            this.adInstanceManager = adInstanceManager;
            return this;
        }

        public BannerAdInstanceBuilder posId(@NonNull String posId) {
            this.posId = posId;
            return this;
        }

        public BannerAdInstanceBuilder adWidth(@NonNull Double adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public BannerAdInstanceBuilder adHeight(@NonNull Double adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Throws IllegalStateException without a manager or posId. Width and height are not
         * checked here, but the constructor calls intValue on them, so they must be set too.
         */
        BannerAdInstance build() {
            if (adInstanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }

            if (posId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new BannerAdInstance(adInstanceManager, posId, sceneId, adWidth, adHeight);
        }
    }


}
