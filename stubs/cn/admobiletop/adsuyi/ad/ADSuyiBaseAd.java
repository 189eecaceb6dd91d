// Stand-in for the ADSuyi ad SDK: what every ad kind shares. A load answers on the main looper,
// with a failure before init or for an empty posId; after release() the ad calls no listener.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

abstract class ADSuyiBaseAd<T extends ADSuyiAdInfo, L extends ADSuyiAdListener<T>> implements ADSuyiAdInfo.Owner {
    static final int ERROR_NOT_INITIALIZED = 40001;
    static final int ERROR_EMPTY_POS_ID = 40002;
    /**
     * The platform that serves an ad when none is chosen with setOnlySupportPlatform.
     */
    static final String DEFAULT_PLATFORM = "suyi";

    final Activity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    private String platform;
    private boolean released;

    ADSuyiBaseAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Null lets any platform serve the ad.
     */
    public void setOnlySupportPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * The stand-in keeps no statistics, so the scene is not kept.
     */
    public void setSceneId(String sceneId) {
    }

    public void loadAd(String posId) {
        handler.post(() -> {
            if (released) {
                return;
            }
            if (!ADSuyiSdk.getInstance().isInitialized()) {
                listener.onAdFailed(new ADSuyiError(ERROR_NOT_INITIALIZED, "ADSuyiSdk is not initialised"));
            } else if (posId == null || posId.isEmpty()) {
                listener.onAdFailed(new ADSuyiError(ERROR_EMPTY_POS_ID, "posId is empty"));
            } else {
                onReceive(newAdInfo(platform == null ? DEFAULT_PLATFORM : platform, posId));
            }
        });
    }

    abstract T newAdInfo(String platform, String posId);

    /**
     * Tells the listener of a received ad.
     */
    abstract void onReceive(T adInfo);

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onExpose(ADSuyiAdInfo adInfo) {
        if (!released) {
            listener.onAdExpose((T) adInfo);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(ADSuyiAdInfo adInfo) {
        if (!released) {
            listener.onAdClick((T) adInfo);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClose(ADSuyiAdInfo adInfo) {
        if (!released) {
            listener.onAdClose((T) adInfo);
        }
    }
}
