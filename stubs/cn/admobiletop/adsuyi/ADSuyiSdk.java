// Stand-in for the ADSuyi ad SDK: its entry point. An init with an appId initialises it; loads
// fail until then.
package cn.admobiletop.adsuyi;

import android.content.Context;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private static boolean personalizedAdEnabled = true;

    private ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /**
     * An empty appId fails and leaves the SDK uninitialised.
     */
    public void init(Context context, ADSuyiInitConfig config, ADSuyiInitListener listener) {
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            this.config = null;
            listener.onFailed("appId is empty");
            return;
        }
        this.config = config;
        listener.onSuccess();
    }

    public boolean isInitialized() {
        return config != null;
    }

    public ADSuyiInitConfig getConfig() {
        return config;
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        personalizedAdEnabled = enabled;
    }

    public static boolean isPersonalizedAdEnabled() {
        return personalizedAdEnabled;
    }
}
