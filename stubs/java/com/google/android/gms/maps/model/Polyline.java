/* Stand-in for Google Maps' Polyline (not served): a line drawn on a GoogleMap; remove() takes it off the map. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
