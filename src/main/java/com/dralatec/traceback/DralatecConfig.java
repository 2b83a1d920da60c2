/*
 * Holds the host's start-up choices as an immutable snapshot. Builder collects flags, the user id,
 * the log level and two listeners, and build copies them into a new DralatecConfig whose getters
 * only read them back. Later changes to the builder do not reach a config that is already built,
 * though the listener objects themselves are shared and not copied.
 */
package com.dralatec.traceback;

/**
 * How the host starts the SDK; built with {@link Builder}.
 */
public final class DralatecConfig {
    private final String userId;
    /**
     * Kept apart from userId so that an explicit null id can be told apart from setUserId never
     * being called.
     */
    private final boolean userIdSet;
    private final boolean testMode;
    private final boolean collectAdvertisingId;
    private final boolean validateVersions;
    private final boolean sendAttributionData;
    private final boolean loadConnectorsAfterConfig;
    private final boolean liveEventsLogEnabled;
    /**
     * Never null, because the builder starts at INFO and setLogLevel maps null to INFO.
     */
    private final DralatecLogLevel logLevel;
    private final DralatecInitListener initListener;
    private final DralatecSdkConfigListener sdkConfigListener;

    /**
     * Private, so a config can only come from Builder.build.
     */
    private DralatecConfig(Builder builder) {
        userId = builder.userId;
        userIdSet = builder.userIdSet;
        testMode = builder.testMode;
        collectAdvertisingId = builder.collectAdvertisingId;
        validateVersions = builder.validateVersions;
        sendAttributionData = builder.sendAttributionData;
        loadConnectorsAfterConfig = builder.loadConnectorsAfterConfig;
        liveEventsLogEnabled = builder.liveEventsLogEnabled;
        logLevel = builder.logLevel;
        initListener = builder.initListener;
        sdkConfigListener = builder.sdkConfigListener;
    }

    /**
     * Null both when no id was set and when it was set to null, and isUserIdSet tells these two
     * cases apart.
     */
    public String getUserId() {
        return userId;
    }

    /** Whether the host gave a user id; without one the advertising id (or its fallback) stands for the user. */
    public boolean isUserIdSet() {
        return userIdSet;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isCollectAdvertisingId() {
        return collectAdvertisingId;
    }

    public boolean shouldValidateVersions() {
        return validateVersions;
    }

    public boolean shouldSendAttributionData() {
        return sendAttributionData;
    }

    public boolean shouldLoadConnectorsAfterConfig() {
        return loadConnectorsAfterConfig;
    }

    public boolean isLiveEventsLogEnabled() {
        return liveEventsLogEnabled;
    }

    public DralatecLogLevel getLogLevel() {
        return logLevel;
    }

    public DralatecInitListener getInitListener() {
        return initListener;
    }

    public DralatecSdkConfigListener getSdkConfigListener() {
        return sdkConfigListener;
    }

    /**
     * Defaults when a setter is not called: advertising-id collection, version validation and
     * attribution data are on. Test mode, loading connectors after config and the live events log
     * are off, and the user id and both listeners are null.
     */
    public static final class Builder {
        private String userId;
        private boolean userIdSet = false;
        private boolean testMode = false;
        private boolean collectAdvertisingId = true;
        private boolean validateVersions = true;
        private boolean sendAttributionData = true;
        private boolean loadConnectorsAfterConfig = false;
        private boolean liveEventsLogEnabled = false;
        private DralatecLogLevel logLevel = DralatecLogLevel.INFO;
        private DralatecInitListener initListener;
        private DralatecSdkConfigListener sdkConfigListener;

        /**
         * Marks the id as set even when it is null, so isUserIdSet reports whether this was
         * called, not whether the id has a value.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            this.userIdSet = true;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setCollectAdvertisingId(boolean collectAdvertisingId) {
            this.collectAdvertisingId = collectAdvertisingId;
            return this;
        }

        public Builder setValidateVersions(boolean validateVersions) {
            this.validateVersions = validateVersions;
            return this;
        }

        public Builder setSendAttributionData(boolean sendAttributionData) {
            this.sendAttributionData = sendAttributionData;
            return this;
        }

        public Builder setLoadConnectorsAfterConfig(boolean loadConnectorsAfterConfig) {
            this.loadConnectorsAfterConfig = loadConnectorsAfterConfig;
            return this;
        }

        public Builder setLiveEventsLogEnabled(boolean liveEventsLogEnabled) {
            this.liveEventsLogEnabled = liveEventsLogEnabled;
            return this;
        }

        public Builder setLogLevel(DralatecLogLevel logLevel) {
            // Falls back to INFO instead of keeping null, so shouldPrintLog can always be called
            // on the stored level.
            this.logLevel = logLevel != null ? logLevel : DralatecLogLevel.INFO;
            return this;
        }

        public Builder setInitListener(DralatecInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setSdkConfigListener(DralatecSdkConfigListener sdkConfigListener) {
            this.sdkConfigListener = sdkConfigListener;
            return this;
        }

        /**
         * Can be called more than once, and each call returns a separate config built from the
         * builder's current values.
         */
        public DralatecConfig build() {
            return new DralatecConfig(this);
        }
    }
}
