/*
 * Loads a rewarded video ad through the ADSuyi SDK for the shared AdInstanceManager, then shows it
 * on request. After RewardVodAdBuilder creates the instance, loadRewardVodAd attaches a listener
 * and starts loading. onAdReceive stores the delivered ad info, which show needs before it can
 * display anything. The listener forwards click, close, expose, receive, failure and reward events
 * to the manager. The cache, completion and video-error callbacks only log.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import common.AdPlatform;
import common.Releasable;

public class RewardVodAdInstance extends AdInstance.ShowableAdInstance implements Releasable {

    /**
     * Created by loadRewardVodAd. release frees it but keeps the reference.
     */
    private ADSuyiRewardVodAd rewardVodAd;
    @NonNull
    private final AdInstanceManager instanceManager;
    @NonNull
    private final String adPosId;
    @NonNull
    private final String sceneId;
    /**
     * Null until onAdReceive delivers an ad. This field is the handoff between loading and
     * showing.
     */
    private ADSuyiRewardVodAdInfo rewardVodAdInfo;

    /**
     * Does nothing while no ad info has been received, so calling show before a successful load
     * has no effect.
     */
    @Override
    void show() {
        if (rewardVodAdInfo != null){
            ADSuyiAdUtil.showRewardVodAdConvenient(instanceManager.activity,rewardVodAdInfo);
        }
    }


    void loadRewardVodAd(){
        rewardVodAd = new ADSuyiRewardVodAd(instanceManager.activity);
        // Limits mediation to the platform set named in AdPlatform.REWARD_VOD_PLATFORM.
        rewardVodAd.setOnlySupportPlatform(AdPlatform.REWARD_VOD_PLATFORM);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
                instanceManager.notifyClicked(RewardVodAdInstance.this);
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                instanceManager.notifyClosed(RewardVodAdInstance.this);
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
                instanceManager.notifyExposed(RewardVodAdInstance.this);
            }

            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                // The ad info is stored before the manager is notified, so any show triggered from
                // the success notification finds it set.
                rewardVodAdInfo = adSuyiRewardVodAdInfo;
                Log.d("ADSuyiDemoLog", "onAdReceive...");
                instanceManager.notifySucceeded(RewardVodAdInstance.this);
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A null error is dropped, so the manager is not told about that failure.
                if (adSuyiError != null){
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + adSuyiError.toString());
                    instanceManager.notifyFailed(RewardVodAdInstance.this, adSuyiError);
                }
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onReward...");
                // The reward event is the only signal that reaches the manager when the reward
                // condition is met. Completion and cache events below are not forwarded.
                instanceManager.notifyRewarded(RewardVodAdInstance.this);
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onVideoCache...");

            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onVideoComplete...");

            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
                // Playback errors are only logged and not passed to the manager, unlike load
                // failures.
                Log.d("ADSuyiDemoLog", "onVideoError..." + adSuyiError.toString());

            }
        });
        // The scene id is handed to the SDK before loadAd starts the request.
        rewardVodAd.setSceneId(sceneId);
        rewardVodAd.loadAd(adPosId);
    }


    @Override
    public void release() {
        if (rewardVodAd != null) {
            rewardVodAd.release();
        }
    }

     // Rewarded ad instance builder.
    static class RewardVodAdBuilder {

        @Nullable private AdInstanceManager instanceManager;
        @Nullable private String adPosId;
        @Nullable private String sceneId;

          /**
         * Sets the ad manager (required).
         */
        public RewardVodAdBuilder setInstanceManager(@NonNull AdInstanceManager manager) {
            this.instanceManager = manager;
            return this;
        }

        /**
         * Sets the ad position id (required).
         */
        public RewardVodAdBuilder setAdPosId(@NonNull String adPosId) {
            this.adPosId = adPosId;
            return this;
        }


        /**
         * Constructs a {@link RewardVodAdInstance} using the configured values.
         */
        RewardVodAdInstance build() {
            // Throws IllegalStateException when either required value is missing. The scene id is
            // passed through unchecked.
            if (instanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }
            if (adPosId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new RewardVodAdInstance(
                    instanceManager,
                    adPosId,
                    sceneId);
        }
    }

    private RewardVodAdInstance(
            @NonNull AdInstanceManager instanceManager,
            @NonNull String adPosId,
            @NonNull String sceneId) {
        super();
        this.instanceManager = instanceManager;
        this.adPosId = adPosId;
        this.sceneId = sceneId;
    }
}
