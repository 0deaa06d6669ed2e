/*
 * Enumeration with exactly one constant, TXT, so values() has length one.
 */
package com.smaato.sdk.core.locationaware;

public enum j_2 {
    TXT
}
