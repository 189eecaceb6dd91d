// Stand-in for the ADSuyi ad SDK: shows the ads that load first and show later, each in a dialog
// on the activity, and tells whether an ad was released.
package cn.admobiletop.adsuyi.util;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        return adInfo == null || adInfo.isReleased();
    }

    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        adInfo.showInDialog(activity);
    }

    public static void showFullScreenAdConvenient(Activity activity, ADSuyiFullScreenVodAdInfo adInfo) {
        adInfo.showInDialog(activity);
    }

    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
        adInfo.showInDialog(activity);
    }
}
