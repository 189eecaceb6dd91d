// Stand-in for the ADSuyi ad SDK: the splash ad's listener.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);

    void onADTick(long countdownSeconds);

    void onAdSkip(ADSuyiAdInfo adInfo);

    void onReward(ADSuyiAdInfo adInfo);
}
