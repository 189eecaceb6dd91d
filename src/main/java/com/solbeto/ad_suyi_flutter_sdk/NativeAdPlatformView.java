/*
 * Hosts one template-rendered native ad inside a FrameLayout that Flutter embeds as a platform
 * view. NativeAdBuilder collects the manager, position id and dp sizes, and the private
 * constructor builds the container. loadNativeAd then configures an ADSuyiNativeAd and starts
 * loading. The SDK listener forwards click, close, expose, failure and success events to the
 * shared AdInstanceManager, tagged with this instance. When ads arrive, renderExpressAd puts the
 * first express ad into the container and reports its size in dp. release frees the SDK object and
 * empties the container.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiDisplayUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import common.AdPlatform;
import common.Releasable;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;

public class NativeAdPlatformView extends AdInstance implements PlatformView, Releasable {

    /**
     * Supplies the Activity that owns the container and the SDK ad, and receives the lifecycle
     * notifications for this view.
     */
    @NonNull
    private final AdInstanceManager instanceManager;
    /**
     * Created once in the constructor and returned by getView. The express ad view is added to it
     * and rendered into it, and release removes its children.
     */
    private FrameLayout container;
    @NonNull
    private final String adPosId;
    @NonNull
    private final String sceneId;
    /**
     * Holds pixels, not dp. The constructor converts the builder's dp value with dp2px.
     */
    private final int width;

    /**
     * The constructor stores 0 here whatever height the builder held. The height reported to the
     * manager is derived later in renderExpressAd.
     */
    private final int height;
    /**
     * Null until loadNativeAd runs, and set back to null by release.
     */
    private ADSuyiNativeAd nativeAd;

    /**
     * Left empty, so tearing down the platform view frees nothing here; the SDK object and
     * container children are freed only by release.
     */
    @Override
    public void dispose() {

    }

    @Override
    public View getView() {
        return container;
    }


    /**
     * Must run after construction, because it reads width and uses the container through the
     * listener. The call only starts loading; results arrive later through the listener below.
     */
    void loadNativeAd(){
        nativeAd = new ADSuyiNativeAd(instanceManager.activity);
        // The media view is narrowed by 24dp, converted to pixels with the screen density. For
        // example, width 1080px at density 3.0 gives 1080 - 72 = 1008px. The overall adSize
        // receives the stored height of 0.
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, height))
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (width - (24 * instanceManager.activity.getResources().getDisplayMetrics().density))))
                .nativeAdPlayWithMute(AdPlatform.NATIVE_PLAY_WITH_MUTE)
                .build();
        nativeAd.setLocalExtraParams(extraParams);
        // Limits mediation to the platform set named in AdPlatform.NATIVE_PLATFORM.
        nativeAd.setOnlySupportPlatform(AdPlatform.NATIVE_PLATFORM);
        nativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick: " + adSuyiNativeAdInfo.hashCode());
                instanceManager.notifyClicked(NativeAdPlatformView.this);
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose: " + adSuyiNativeAdInfo.hashCode());
                instanceManager.notifyClosed(NativeAdPlatformView.this);
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose: " + adSuyiNativeAdInfo.hashCode());
                instanceManager.notifyExposed(NativeAdPlatformView.this);
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A null error is dropped, so the manager is not told about that failure.
                if (adSuyiError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed: " + adSuyiError.toString());
                    instanceManager.notifyFailed(NativeAdPlatformView.this, adSuyiError);
                }
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                Log.d("ADSuyiDemoLog", "onAdReceive: " + list.size());
                // Success is reported before any rendering. The manager therefore hears of the
                // load even when the list is empty or the first entry is not an express ad, and in
                // those cases nothing is added to the container.
                instanceManager.notifySucceeded(NativeAdPlatformView.this);
                if (list.size() > 0) {
//展示第一条，这里只展示一条
                    ADSuyiNativeAdInfo nativeAdInfo = list.get(0);
                    if (nativeAdInfo instanceof ADSuyiNativeExpressAdInfo) {
                        //是模板渲染广告
                        renderExpressAd((ADSuyiNativeExpressAdInfo) nativeAdInfo);
                    }
                }
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {
                //广告渲染失败
                Log.d("ADSuyiDemoLog", "onRenderFailed: " + adSuyiError.toString());
                // Render failures go through the same notifyFailed call as load failures, so the
                // manager cannot tell them apart.
                Log.d("ADSuyiDemoLog", "onAdFailed: " + adSuyiError.toString());
                instanceManager.notifyFailed(NativeAdPlatformView.this, adSuyiError);
            }

        });
        // The listener is attached before loading starts, so callbacks from this load reach it.
        nativeAd.loadAd(adPosId);
    }

    /**
     * Adds the express ad's view to the container, asks the SDK to render into it, and then
     * reports the size through notifyBannerReceived. An ad info that is already released returns
     * early, and no size is reported for it.
     */
    private void renderExpressAd(ADSuyiNativeExpressAdInfo nativeExpressAdInfo) {
        //判断广告对象是否已释放
        if (ADSuyiAdUtil.adInfoIsRelease(nativeExpressAdInfo)) {
            return;
        }

        //获取模板广告渲染的View
        View nativeExpressAdView = nativeExpressAdInfo.getNativeExpressAdView(container);

        //将获取的View添加到容器中
        ADSuyiViewUtil.addAdViewToAdContainer(container, nativeExpressAdView);

        nativeExpressAdInfo.render(container);
        // For these three platforms the height is reported as 0.9 of the width instead of
        // measured. For example, width 1000px gives px2dp(900). Both sizes are reported in dp.
        if ("gdt".equals(nativeExpressAdInfo.getPlatform())) {
            //用容器的宽度作为宽度，容器宽度的0.9作为高度。
            instanceManager.notifyBannerReceived(this,
                    ADSuyiDisplayUtil.px2dp(width),
                    ADSuyiDisplayUtil.px2dp(width * 9 / 10));
        } else if ("ksad".equals(nativeExpressAdInfo.getPlatform())) {
            //用容器的宽度作为宽度，容器宽度的0.9作为高度。
            instanceManager.notifyBannerReceived(this,
                    ADSuyiDisplayUtil.px2dp(width),
                    ADSuyiDisplayUtil.px2dp(width * 9 / 10));
        } else if ("baidu".equals(nativeExpressAdInfo.getPlatform())) {
            //用容器的宽度作为宽度，容器宽度的0.9作为高度。
            instanceManager.notifyBannerReceived(this,
                    ADSuyiDisplayUtil.px2dp(width),
                    ADSuyiDisplayUtil.px2dp(width * 9 / 10));
        } else {
            //测量容器，用测得的高度作为高度
            int[] size = measureView(container);
            // The width is the stored pixel width converted back to dp. The height is
            // measureView's dp result, measured with unbounded specs, so it reflects the content's
            // natural height.
            instanceManager.notifyBannerReceived(this, ADSuyiDisplayUtil.px2dp(width), size[1]);

        }


    }

    /**
     * Measures with UNSPECIFIED specs in both directions, so the result is the size the content
     * asks for rather than one bounded by a parent. Element 0 keeps raw pixels while element 1 is
     * converted to dp; renderExpressAd reads only element 1.
     */
    public int[] measureView(View unDisplayView) {
        int[] size = new int[2];
        // 测量视图的宽度和高度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        unDisplayView.measure(widthMeasureSpec, heightMeasureSpec);

        // 获取测量后的宽度和高度
        int measuredWidth = unDisplayView.getMeasuredWidth();
        size[0] = measuredWidth;
        int measuredHeight = unDisplayView.getMeasuredHeight();
        size[1] = ADSuyiDisplayUtil.px2dp(measuredHeight);

        // 输出结果
        Log.d("unDisplayViewSize", "width:" + widthMeasureSpec + " height:" + heightMeasureSpec);
        Log.d("unDisplayViewSize", "width:" + measuredWidth + " height:" + measuredHeight);
        return size;
    }

    // Native ad instance builder.
     static class NativeAdBuilder {
        @Nullable private AdInstanceManager instanceManager;
        @Nullable private String adPosId;
        @Nullable private String sceneId;
        @Nullable private Double width;
        @Nullable private Double height;

        /**
         * Sets the ad manager (required).
         */
        public NativeAdBuilder setInstanceManager(@NonNull AdInstanceManager manager) {
            this.instanceManager = manager;
            return this;
        }

        /**
         * Sets the ad position id (required).
         */
        public NativeAdBuilder setAdPosId(@NonNull String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public NativeAdBuilder setWidth(@NonNull Double width) {
            this.width = width;
            return this;
        }

        public NativeAdBuilder setHeight(@NonNull Double height) {
            this.height = height;
            return this;
        }


        /**
         * Constructs a {@link NativeAdPlatformView} using the configured values.
         */
        NativeAdPlatformView build() {
            // Only the manager and position id are checked. A missing width reaches
            // width.intValue() in the constructor and throws NullPointerException there.
            if (instanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }
            if (adPosId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new NativeAdPlatformView(
                    instanceManager,
                    adPosId,
                    sceneId,
                    width,
                    height);
        }


    }

    private NativeAdPlatformView(
            @NonNull AdInstanceManager instanceManager,
            @NonNull String adPosId,
            @NonNull String sceneId,
            @NonNull Double width,
            @NonNull Double height) {
        this.instanceManager = instanceManager;
        this.adPosId = adPosId;
        this.sceneId = sceneId;
        // intValue truncates before conversion: 320.7dp becomes 320dp, which dp2px then scales by
        // density.
        this.width = ADSuyiDisplayUtil.dp2px(width.intValue());
        this.height = 0;
        container = new FrameLayout(instanceManager.activity);
    }

    @Override
    public void release() {
        // nativeAd is nulled after release, so a second call skips the SDK release. The container
        // is cleared on every call.
        if (nativeAd != null) {
            nativeAd.release();
            nativeAd = null;
        }
        container.removeAllViews();
    }

}
