package common;

/**
 * Settings that the ad wrappers hand to the SDK. A platform of null restricts nothing, as the SDK
 * does by default.
 */
public final class AdPlatform {
    /**
     * Seconds between automatic banner refreshes.
     */
    public static final long BANNER_REFRESH_INTERVAL = 30;

    public static final String BANNER_PLATFORM = null;
    public static final String INTERSTITIAL_PLATFORM = null;
    public static final String FULL_SCREEN_VOD_PLATFORM = null;
    public static final String REWARD_VOD_PLATFORM = null;
    public static final String NATIVE_PLATFORM = null;
    public static final String SPLASH_PLATFORM = null;

    /**
     * Whether video in native ads plays muted.
     */
    public static final boolean NATIVE_PLAY_WITH_MUTE = true;

    /**
     * The class holds constants only and is never instantiated.
     */
    private AdPlatform() {
    }
}
