// Stand-in for the ADSuyi ad SDK: one received rewarded video ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    public ADSuyiRewardVodAdInfo(Owner owner, String platform, String label) {
        super(owner, platform, label);
    }
}
