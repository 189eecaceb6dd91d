// Stand-in for the ADSuyi ad SDK: hears how an init ended.
package cn.admobiletop.adsuyi.listener;

public interface ADSuyiInitListener {
    void onSuccess();

    void onFailed(String msg);
}
