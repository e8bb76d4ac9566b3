// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Its view is a plain solid-colour pane. */
public class SupportStreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama streetViewPanorama = new StreetViewPanorama();

    public StreetViewPanorama getStreetViewPanorama() {
        return streetViewPanorama;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pane = new View(getActivity());
        pane.setBackgroundColor(0xFF8FB3D9);
        return pane;
    }
}
