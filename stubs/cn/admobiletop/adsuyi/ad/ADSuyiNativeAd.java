// Stand-in for the ADSuyi ad SDK: a native ad; each load receives one template ad.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.Collections;

public class ADSuyiNativeAd extends ADSuyiBaseAd<ADSuyiNativeAdInfo, ADSuyiNativeAdListener> {
    private ADSuyiAdSize adSize = new ADSuyiAdSize(0, 0);

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        if (extraParams.getAdSize() != null) {
            adSize = extraParams.getAdSize();
        }
    }

    @Override
    ADSuyiNativeAdInfo newAdInfo(String platform, String posId) {
        return new ADSuyiNativeExpressAdInfo(this, platform, "Native ad " + posId, adSize.getWidth(), adSize.getHeight());
    }

    @Override
    void onReceive(ADSuyiNativeAdInfo adInfo) {
        listener.onAdReceive(Collections.singletonList(adInfo));
    }
}
