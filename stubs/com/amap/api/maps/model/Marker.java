// Stand-in for the AMap SDK's marker: holds its options, icon and attached object as data.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
