// Stand-in for the ADSuyi ad SDK: a rewarded video ad, shown later by ADSuyiAdUtil. Closing it
// after it was shown earns the reward.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd extends ADSuyiBaseAd<ADSuyiRewardVodAdInfo, ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    @Override
    ADSuyiRewardVodAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiRewardVodAdInfo(this, platform, "Rewarded video ad " + posId);
    }

    @Override
    void onReceive(ADSuyiRewardVodAdInfo adInfo) {
        listener.onAdReceive(adInfo);
        listener.onVideoCache(adInfo);
    }

    @Override
    public void onClose(ADSuyiAdInfo adInfo) {
        if (!isReleased()) {
            listener.onReward((ADSuyiRewardVodAdInfo) adInfo);
            listener.onVideoComplete((ADSuyiRewardVodAdInfo) adInfo);
        }
        super.onClose(adInfo);
    }
}
