// Stand-in for the ADSuyi ad SDK: the native ad's listener.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

import java.util.List;

public interface ADSuyiNativeAdListener extends ADSuyiAdListener<ADSuyiNativeAdInfo> {
    void onAdReceive(List<ADSuyiNativeAdInfo> adInfos);

    void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);
}
