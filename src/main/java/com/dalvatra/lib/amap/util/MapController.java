/*
 * Operations of a map component: lifecycle hooks, three load variants and a check on whether
 * location is enabled.
 */
package com.dalvatra.lib.amap.util;

public interface MapController {
    void onResume();

    void onDestroy();

    void load();

    void load(ResultCallback callback);

    void load(String error);

    boolean isLocationEnabled();
}
