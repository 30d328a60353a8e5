// Stand-in for the AMap SDK's gesture/control settings, held as data.
package com.amap.api.maps;

public class UiSettings {
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
