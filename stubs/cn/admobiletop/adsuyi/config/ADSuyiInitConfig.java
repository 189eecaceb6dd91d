// Stand-in for the ADSuyi ad SDK: the settings an init is given.
package cn.admobiletop.adsuyi.config;

public class ADSuyiInitConfig {
    private final String appId;
    private final boolean agreePrivacyStrategy;
    private final boolean canUseLocation;
    private final boolean canUsePhoneState;
    private final boolean canUseWifiState;

    private ADSuyiInitConfig(Builder builder) {
        appId = builder.appId;
        agreePrivacyStrategy = builder.agreePrivacyStrategy;
        canUseLocation = builder.canUseLocation;
        canUsePhoneState = builder.canUsePhoneState;
        canUseWifiState = builder.canUseWifiState;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    /**
     * Logging, questionnaires and floating ads do not exist in the stand-in, so their settings
     * are taken and not kept.
     */
    public static class Builder {
        private String appId;
        private boolean agreePrivacyStrategy;
        private boolean canUseLocation;
        private boolean canUsePhoneState;
        private boolean canUseWifiState;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacyStrategy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean canUse) {
            this.canUseLocation = canUse;
            return this;
        }

        public Builder isCanUsePhoneState(boolean canUse) {
            this.canUsePhoneState = canUse;
            return this;
        }

        public Builder isCanUseWifiState(boolean canUse) {
            this.canUseWifiState = canUse;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public Builder floatingAdBlockList(boolean isWhiteList, String... activityNames) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig(this);
        }
    }
}
