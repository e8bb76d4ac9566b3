// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/** A panorama without imagery: every spot has a panorama, reported at once to the change listener. */
public class StreetViewPanorama {
    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private OnStreetViewPanoramaChangeListener changeListener;
    private boolean panning, zoom, navigation, streetNames;

    public void setPosition(LatLng position) {
        if (changeListener != null) {
            changeListener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(position));
        }
    }

    /** Every spot has imagery here, so the panorama lands on the spot itself, within any radius. */
    public void setPosition(LatLng position, int radius) {
        setPosition(position);
    }

    public void a(boolean enabled) {
        panning = enabled;
    }

    public void b(boolean enabled) {
        zoom = enabled;
    }

    public void c(boolean enabled) {
        navigation = enabled;
    }

    public void d(boolean enabled) {
        streetNames = enabled;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }
}
