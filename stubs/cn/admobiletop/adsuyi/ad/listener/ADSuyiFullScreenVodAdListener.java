// Stand-in for the ADSuyi ad SDK: the full-screen video ad's listener.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiFullScreenVodAdListener extends ADSuyiAdListener<ADSuyiFullScreenVodAdInfo> {
    void onAdReceive(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error);
}
