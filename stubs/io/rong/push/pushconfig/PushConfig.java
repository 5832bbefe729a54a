// Stand-in for RongCloud Push (io.rong.push.pushconfig.PushConfig): which vendor push channels to
// use, with their app ids and keys.
package io.rong.push.pushconfig;

public class PushConfig {

    private final String miAppId;
    private final String miAppKey;
    private final boolean fcmEnabled;
    private final String oppoAppKey;
    private final String oppoAppSecret;

    private PushConfig(Builder builder) {
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        fcmEnabled = builder.fcmEnabled;
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
    }

    public static class Builder {
        private String miAppId;
        private String miAppKey;
        private boolean fcmEnabled;
        private String oppoAppKey;
        private String oppoAppSecret;

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableFCM(boolean enable) {
            fcmEnabled = enable;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return this;
        }

        /**
         * The built config is only stored by RongPushClient here and offers no getters, whereas
         * the library uses it to register with the chosen vendor channels.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
