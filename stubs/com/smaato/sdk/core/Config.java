// Stand-in for the Smaato SDK (not served here): SDK settings passed to SmaatoSdk.init; the stand-in contacts nothing, so none applies.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public final class Config {
    private Config() {
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static final class ConfigBuilder {
        private ConfigBuilder() {
        }

        public ConfigBuilder setLogLevel(LogLevel logLevel) {
            return this;
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
