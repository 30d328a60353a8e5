// Stand-in for the AMap SDK's marker icon: keeps only the drawable resource id it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
