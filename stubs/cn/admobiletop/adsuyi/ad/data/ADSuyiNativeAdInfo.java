// Stand-in for the ADSuyi ad SDK: one received native ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    public ADSuyiNativeAdInfo(Owner owner, String platform, String label) {
        super(owner, platform, label);
    }
}
