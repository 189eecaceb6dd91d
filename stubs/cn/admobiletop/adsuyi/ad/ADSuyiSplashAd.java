// Stand-in for the ADSuyi ad SDK: a splash ad in a container. Shown, it counts down on the main
// looper and then closes by itself; its skip control ends it early.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiSplashAd extends ADSuyiBaseAd<ADSuyiAdInfo, ADSuyiSplashAdListener> {
    static final int COUNTDOWN_SECONDS = 5;

    private final ViewGroup container;
    private ADSuyiAdInfo adInfo;
    private boolean showOnReceive;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    /**
     * The splash fills its container, so the size is not kept.
     */
    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
    }

    /**
     * The stand-in draws no system bars, so there is nothing to hide.
     */
    public void setImmersive(boolean immersive) {
    }

    /**
     * Fetches the ad only; showSplash shows it.
     */
    public void loadOnly(String posId) {
        showOnReceive = false;
        super.loadAd(posId);
    }

    /**
     * Fetches the ad and shows it.
     */
    @Override
    public void loadAd(String posId) {
        showOnReceive = true;
        super.loadAd(posId);
    }

    @Override
    ADSuyiAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiAdInfo(this, platform, "Splash ad " + posId);
    }

    @Override
    void onReceive(ADSuyiAdInfo adInfo) {
        this.adInfo = adInfo;
        listener.onAdReceive(adInfo);
        if (showOnReceive) {
            showSplash();
        }
    }

    /**
     * Shows a received ad once; does nothing before that or after release.
     */
    public void showSplash() {
        ADSuyiAdInfo shown = adInfo;
        if (shown == null || isReleased()) {
            return;
        }
        adInfo = null;
        ADSuyiViewUtil.addAdViewToAdContainer(container, shown.createView(activity, "Skip ad", () -> {
            if (!isReleased()) {
                listener.onAdSkip(shown);
                end(shown);
            }
        }));
        onExpose(shown);
        tick(shown, COUNTDOWN_SECONDS);
    }

    private void tick(ADSuyiAdInfo shown, long remainingSeconds) {
        if (remainingSeconds == 0) {
            end(shown);
            return;
        }
        listener.onADTick(remainingSeconds);
        handler.postDelayed(() -> tick(shown, remainingSeconds - 1), 1000);
    }

    private void end(ADSuyiAdInfo shown) {
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
        onClose(shown);
    }
}
