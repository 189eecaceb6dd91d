/*
 * Holds the settings for a full-screen splash ad and starts SplashAdActivity to display it.
 * SplashAdLauncherBuilder collects the manager, position id, two texts and two flags, checks that
 * the two required values are present, and creates the launcher, whose fields are all final. show
 * hands everything to SplashAdActivity.launch, along with the id that the manager's getAdId
 * returns for this launcher. The launcher itself owns no SDK object.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Releasable;

public class SplashAdLauncher extends AdInstance implements Releasable {

    @NonNull
    private final AdInstanceManager instanceManager;
    @NonNull
    private final String adPosId;

    /**
     * May be null, because the builder does not require it. It is passed to the activity
     * unchanged.
     */
    private final String primaryText;

    /**
     * Same as primaryText: optional, and forwarded as is.
     */
    private final String secondaryText;

    private final boolean showSkip;

    private final boolean immersive;


    /**
     * Reads the activity from the manager and looks up this launcher's id on every call, so each
     * show launches a new activity with the current id.
     */
    void show() {
        SplashAdActivity.launch(
                instanceManager.activity,
                instanceManager,
                instanceManager.getAdId(this),
                adPosId,
                primaryText,
                secondaryText,
                showSkip,
                immersive);
    }

    /**
     * Empty because the launcher holds no SDK object or view to free.
     */
    @Override
    public void release() {

    }


    // Splash-screen ad builder.
    static class SplashAdLauncherBuilder {

        @Nullable
        private AdInstanceManager instanceManager;
        @Nullable
        private String adPosId;
        private String primaryText;
        private String secondaryText;
        /**
         * These primitive fields default to false, so showSkip and immersive stay false unless
         * their setters are called.
         */
        private boolean showSkip;
        private boolean immersive;

        /**
         * Sets the ad manager (required).
         */
        public SplashAdLauncherBuilder setInstanceManager(@NonNull AdInstanceManager manager) {
            this.instanceManager = manager;
            return this;
        }

        public SplashAdLauncherBuilder setAdPosId(@NonNull String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public SplashAdLauncherBuilder setPrimaryText(@NonNull String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public SplashAdLauncherBuilder setSecondaryText(@NonNull String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public SplashAdLauncherBuilder setShowSkip(boolean showSkip) {
            this.showSkip = showSkip;
            return this;
        }

        public SplashAdLauncherBuilder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        /**
         * Constructs a {@link SplashAdLauncher} using the configured values.
         */
        SplashAdLauncher build() {
            // Throws IllegalStateException when the manager or position id is missing. The texts
            // and flags are passed through as they are.
            if (instanceManager == null) {
                throw new IllegalStateException("AdInstanceManager cannot not be null.");
            }
            if (adPosId == null) {
                throw new IllegalStateException("adPosId cannot not be null.");
            }

            return new SplashAdLauncher(
                    instanceManager,
                    adPosId,
                    primaryText,
                    secondaryText,
                    showSkip,
                    immersive);
        }
    }

    private SplashAdLauncher(
            @NonNull AdInstanceManager instanceManager,
            @NonNull String adPosId,
            String primaryText,
            String secondaryText,
            boolean showSkip,
            boolean immersive) {
        super();
        this.instanceManager = instanceManager;
        this.adPosId = adPosId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.showSkip = showSkip;
        this.immersive = immersive;
    }
}
