// Stand-in for the ADSuyi ad SDK: an interstitial ad, shown later by ADSuyiAdUtil.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends ADSuyiBaseAd<ADSuyiInterstitialAdInfo, ADSuyiInterstitialAdListener> {

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    @Override
    ADSuyiInterstitialAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiInterstitialAdInfo(this, platform, "Interstitial ad " + posId);
    }

    @Override
    void onReceive(ADSuyiInterstitialAdInfo adInfo) {
        listener.onAdReceive(adInfo);
        listener.onAdReady(adInfo);
    }
}
