/* Stand-in for Google Maps' BitmapDescriptor (not served): names the image a marker is drawn with. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
