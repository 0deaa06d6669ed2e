// Stand-in for the Smaato SDK (not served here): log levels of Config.
package com.smaato.sdk.core.log;

public enum LogLevel {
    ERROR
}
