// Stand-in for the ADSuyi ad SDK: a full-screen video ad, shown later by ADSuyiAdUtil. Its
// "video" is cached when received and complete when the ad is closed.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class ADSuyiFullScreenVodAd extends ADSuyiBaseAd<ADSuyiFullScreenVodAdInfo, ADSuyiFullScreenVodAdListener> {

    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }

    @Override
    ADSuyiFullScreenVodAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiFullScreenVodAdInfo(this, platform, "Full-screen video ad " + posId);
    }

    @Override
    void onReceive(ADSuyiFullScreenVodAdInfo adInfo) {
        listener.onAdReceive(adInfo);
        listener.onVideoCache(adInfo);
    }

    @Override
    public void onClose(ADSuyiAdInfo adInfo) {
        if (!isReleased()) {
            listener.onVideoComplete((ADSuyiFullScreenVodAdInfo) adInfo);
        }
        super.onClose(adInfo);
    }
}
