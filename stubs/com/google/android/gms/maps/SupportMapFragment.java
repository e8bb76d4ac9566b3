// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Its view is a plain solid-colour pane. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap googleMap = new GoogleMap();

    public GoogleMap getMap() {
        return googleMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pane = new View(getActivity());
        pane.setBackgroundColor(0xFFB8D8A8);
        return pane;
    }
}
