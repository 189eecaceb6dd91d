/*
 * Wraps an SDK full-screen video ad that Dart loads first and shows on a later call. load creates
 * the SDK ad on the manager's activity, registers a listener and requests the ad. The listener
 * stores the delivered ad info and forwards receive, failure, click, exposure and close to the
 * manager as Dart events. show uses that stored info, so it does nothing until onAdReceive has
 * run, and release frees the SDK ad once load has been called.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import common.AdPlatform;
import common.Releasable;

/**
 * 全屏视频广告的包装类
 */
public class FullScreenVodAdInstance extends AdInstance.ShowableAdInstance implements Releasable {


    @NonNull
    private final AdInstanceManager adInstanceManager;

    @NonNull
    private final String posId;

    @NonNull
    private final String sceneId;

    /**
     * Null until load runs; release checks for this.
     */
    private ADSuyiFullScreenVodAd vodAd;

    /**
     * Set only by onAdReceive; show reads it, so it tells whether a showable ad exists.
     */
    private ADSuyiFullScreenVodAdInfo adInfo;


    private FullScreenVodAdInstance(@NonNull AdInstanceManager adInstanceManager,
            @NonNull String posId, @NonNull String sceneId) {
        this.adInstanceManager = adInstanceManager;
        this.posId = posId;
        this.sceneId = sceneId;
    }

    public void load() {
        // 实例化全屏视频广告对象
        vodAd = new ADSuyiFullScreenVodAd(adInstanceManager.activity);
        // 仅使用指定的广告平台
        vodAd.setOnlySupportPlatform(AdPlatform.FULL_SCREEN_VOD_PLATFORM);
        // 设置广告监听
        vodAd.setListener(new ADSuyiFullScreenVodAdListener() {
            /**
             *  监听广告请求成功
             *
             * @param adInfo  广告信息
             */
            @Override
            public void onAdReceive(ADSuyiFullScreenVodAdInfo adInfo) {
                // Stored before Dart is notified, so a show call made in response to onSucced
                // finds the ad.
                FullScreenVodAdInstance.this.adInfo = adInfo;
                Log.d("ADSuyiDemoLog", "onAdReceive...");
                adInstanceManager.notifySucceeded(FullScreenVodAdInstance.this);
            }

            /**
             * 监听广告请求失败
             *
             * @param error  ADSuyiError 失败的具体原因可以根据 error.toString() 获取
             */
            @Override
            public void onAdFailed(ADSuyiError error) {
                // A null error is dropped, so Dart gets no onFailed event for it.
                if (error != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                    adInstanceManager.notifyFailed(FullScreenVodAdInstance.this, error);
                }
            }

            /**
             *  全屏视频被点击
             *
             * @param adInfo  广告信息
             */
            @Override
            public void onAdClick(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
                // The click, exposure and close callbacks each become one manager event for this
                // wrapper.
                adInstanceManager.notifyClicked(FullScreenVodAdInstance.this);
            }

            /**
             *  全屏视频曝光
             *
             * @param adInfo  广告信息
             */
            @Override
            public void onAdExpose(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
                adInstanceManager.notifyExposed(FullScreenVodAdInstance.this);
            }

            /**
             * 全屏视频关闭
             *
             * @param adInfo  广告信息
             */
            @Override
            public void onAdClose(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                adInstanceManager.notifyClosed(FullScreenVodAdInstance.this);
            }


            /**
             * 全屏视频播放完成
             *
             * @param adInfo  广告信息
             */
            @Override
            public void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo) {
                // The video callbacks for completion, error and caching are only logged; Dart gets
                // no event for them.
                Log.d("ADSuyiDemoLog", "onVideoComplete...");
            }

            /**
             * 全屏视频播放错误
             *
             * @param adInfo  广告信息
             * @param error   错误信息
             */
            @Override
            public void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error) {
                Log.d("ADSuyiDemoLog", "onVideoError..." + error.toString());
            }


            /**
             * 视频缓存成功
             *
             * @param adInfo 广告信息
             */
            @Override
            public void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onVideoCache...");
            }
        });
        // 广告请求
        vodAd.loadAd(posId);
    }

    /**
     * 展示已加载的广告
     */
    @Override
    void show() {
        if (adInfo != null) {
            // Shown on the manager's current activity, which after a new activity attach can
            // differ from the one the ad was loaded on.
            ADSuyiAdUtil.showFullScreenAdConvenient(adInstanceManager.activity, adInfo);
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public void release() {
        // Skipped when load never ran, because then no SDK object exists.
        if (vodAd != null) {
            vodAd.release();
        }
    }

    /**
     * Collects the arguments from the plugin's loadFullScreenVodAd call.
     */
    static class FullScreenVodAdInstanceBuilder {

        @Nullable
        private AdInstanceManager adInstanceManager;

        @Nullable
        private String posId;

        @Nullable
        private String sceneId;

        public FullScreenVodAdInstanceBuilder adInstanceManager(@NonNull AdInstanceManager adInstanceManager) {
            this.adInstanceManager = adInstanceManager;
            return this;
        }

        public FullScreenVodAdInstanceBuilder posId(@NonNull String posId) {
            this.posId = posId;
            return this;
        }

        /**
         * Throws IllegalStateException when the manager or posId was not set.
         */
        FullScreenVodAdInstance build() {
            if (adInstanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }

            if (posId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new FullScreenVodAdInstance(adInstanceManager, posId, sceneId);
        }
    }


}
