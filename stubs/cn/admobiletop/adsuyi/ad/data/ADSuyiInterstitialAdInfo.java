// Stand-in for the ADSuyi ad SDK: one received interstitial ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    public ADSuyiInterstitialAdInfo(Owner owner, String platform, String label) {
        super(owner, platform, label);
    }
}
