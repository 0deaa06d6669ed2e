// Stand-in for the Smaato SDK (not served here): SDK settings passed to SmaatoSdk.init.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public final class Config {
    private final LogLevel logLevel;
    private final boolean httpsOnly;

    private Config(ConfigBuilder builder) {
        this.logLevel = builder.logLevel;
        this.httpsOnly = builder.httpsOnly;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static final class ConfigBuilder {
        private LogLevel logLevel = LogLevel.ERROR;
        private boolean httpsOnly;

        private ConfigBuilder() {
        }

        public ConfigBuilder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
