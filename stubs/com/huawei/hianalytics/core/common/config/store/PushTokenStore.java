// Stand-in for the hianalytics core's PushTokenStore: the push token held in memory.
package com.huawei.hianalytics.core.common.config.store;

public class PushTokenStore {
    private static final PushTokenStore INSTANCE = new PushTokenStore();

    private final Config config = new Config();

    public static PushTokenStore getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private volatile String pushToken;

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }
    }
}
