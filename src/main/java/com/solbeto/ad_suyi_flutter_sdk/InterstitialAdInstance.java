/*
 * Wraps an SDK interstitial ad that Dart loads first and shows on a later call. load creates the
 * SDK ad on the manager's activity, sets a listener, the scene id and the platform filter, then
 * requests the ad by posId. The listener keeps the delivered ad info and turns receive, failure,
 * exposure, click and close into manager events. show needs that info and does nothing without it,
 * and release frees the SDK ad when load has run.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import common.AdPlatform;
import common.Releasable;

/**
 * 插屏广告的包装类
 */
public class InterstitialAdInstance extends AdInstance.ShowableAdInstance implements Releasable {


    @NonNull
    private final AdInstanceManager adInstanceManager;

    @NonNull
    private final String posId;

    @NonNull
    private final String sceneId;

    /**
     * Null until load runs; release checks for this.
     */
    private ADSuyiInterstitialAd interstitialAd;

    /**
     * Set only by onAdReceive; show reads it to decide whether there is anything to show.
     */
    private ADSuyiInterstitialAdInfo adInfo;


    private InterstitialAdInstance(@NonNull AdInstanceManager adInstanceManager,
            @NonNull String posId, @NonNull String sceneId) {
        this.adInstanceManager = adInstanceManager;
        this.posId = posId;
        this.sceneId = sceneId;
    }

    /**
     * 加载
     */
    public void load() {
        // 实例化插屏广告对象
        interstitialAd = new ADSuyiInterstitialAd(adInstanceManager.activity);
        // 仅使用指定的广告平台
        interstitialAd.setOnlySupportPlatform(AdPlatform.INTERSTITIAL_PLATFORM);
        // 设置广告监听
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                // 监听广告请求成功
                InterstitialAdInstance.this.adInfo = adInfo;
                Log.d("ADSuyiDemoLog", "onAdReceive...");
                adInstanceManager.notifySucceeded(InterstitialAdInstance.this);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // 监听广告请求失败，失败的具体原因可以根据 error.toString() 获取
                if (error != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                    adInstanceManager.notifyFailed(InterstitialAdInstance.this, error);
                }
            }

            // Render-ready is only logged; Dart learns of success from onAdReceive alone.
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
                // 广告渲染成功
                Log.d("ADSuyiDemoLog", "onAdReady...");
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
                //  监听广告曝光
                Log.d("ADSuyiDemoLog", "onAdExpose...");
                adInstanceManager.notifyExposed(InterstitialAdInstance.this);
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
                //  监听广告点击
                Log.d("ADSuyiDemoLog", "onAdClick...");
                adInstanceManager.notifyClicked(InterstitialAdInstance.this);
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
                //  监听广告关闭
                Log.d("ADSuyiDemoLog", "onAdClose...");
                adInstanceManager.notifyClosed(InterstitialAdInstance.this);
            }

        });
        // 设置场景ID
        interstitialAd.setSceneId(sceneId);
        // 广告请求
        interstitialAd.loadAd(posId);
    }

    /**
     * 展示已加载的广告
     */
    @Override
    void show() {
        if (adInfo != null) {
            // Shown on the manager's current activity, which can differ from the one the ad was
            // loaded on.
            ADSuyiAdUtil.showInterstitialAdConvenient(adInstanceManager.activity, adInfo);
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void release() {
        // Skipped when load never ran, because then no SDK object exists.
        if (interstitialAd != null) {
            interstitialAd.release();
        }
    }

    /**
     * Collects the arguments from the plugin's loadInterstitialAd call.
     */
    static class InterstitialAdInstanceBuilder {

        @Nullable
        private AdInstanceManager adInstanceManager;

        @Nullable
        private String posId;

        @Nullable
        private String sceneId;

        public InterstitialAdInstanceBuilder adInstanceManager(@NonNull AdInstanceManager adInstanceManager) {
            this.adInstanceManager = adInstanceManager;
            return this;
        }

        public InterstitialAdInstanceBuilder posId(@NonNull String posId) {
            this.posId = posId;
            return this;
        }

        /**
         * Throws IllegalStateException when the manager or posId was not set.
         */
        InterstitialAdInstance build() {
            if (adInstanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }

            if (posId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new InterstitialAdInstance(adInstanceManager, posId, sceneId);
        }
    }


}
