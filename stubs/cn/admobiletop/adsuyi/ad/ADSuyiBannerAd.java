// Stand-in for the ADSuyi ad SDK: a banner ad, shown in its container as soon as it is received.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiBannerAd extends ADSuyiBaseAd<ADSuyiAdInfo, ADSuyiBannerAdListener> {
    private final ViewGroup container;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    /**
     * The stand-in's banner shows one ad and does not refresh.
     */
    public void setAutoRefreshInterval(long seconds) {
    }

    @Override
    ADSuyiAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiAdInfo(this, platform, "Banner ad " + posId);
    }

    @Override
    void onReceive(ADSuyiAdInfo adInfo) {
        ADSuyiViewUtil.addAdViewToAdContainer(container, adInfo.createView(activity, "Close", () -> {
            container.removeAllViews();
            onClose(adInfo);
        }));
        listener.onAdReceive(adInfo);
        onExpose(adInfo);
    }
}
