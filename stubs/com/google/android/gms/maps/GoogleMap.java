// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** A map without a renderer: it keeps its markers, camera target and my-location layer. */
public class GoogleMap {
    public interface OnMarkerDragListener {
        /** Drag start. */
        void a(Marker marker);

        /** Drag end. */
        void b(Marker marker);

        /** Drag. */
        void c(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private boolean myLocationEnabled;
    private OnMarkerDragListener markerDragListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Clears the markers. */
    public void c() {
        markers.clear();
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /** Sets the my-location layer. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Stops the camera animation; nothing animates here. */
    public void b() {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }
}
