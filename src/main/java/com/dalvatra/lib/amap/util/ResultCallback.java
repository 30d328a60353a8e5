/*
 * Receives an integer result code, as used by MapController's load(ResultCallback).
 */
package com.dalvatra.lib.amap.util;

public interface ResultCallback {
    void onResult(int code);
}
