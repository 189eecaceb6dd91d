// Stand-in for the ADSuyi ad SDK: one received full-screen video ad.
package cn.admobiletop.adsuyi.ad.data;

public class ADSuyiFullScreenVodAdInfo extends ADSuyiAdInfo {
    public ADSuyiFullScreenVodAdInfo(Owner owner, String platform, String label) {
        super(owner, platform, label);
    }
}
