// Stand-in for the Tianmu ad SDK: only its Flutter mode switch.
package com.tianmu;

public class TianmuSDK {
    private static final TianmuSDK INSTANCE = new TianmuSDK();
    private boolean flutter;

    public static TianmuSDK getInstance() {
        return INSTANCE;
    }

    public void setFlutter() {
        flutter = true;
    }

    public boolean isFlutter() {
        return flutter;
    }
}
