/*
 * Shows or hides the map pane to follow its toggle button. The map fragment is looked up again on
 * each click and stored in the activity's mapFragment.
 */
package com.evtator.mapsandstreetview;

import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

class MapToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MapToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mapToggle.isChecked()) {
            activity.mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
            activity.mapFragment.getView().setVisibility(View.VISIBLE);
        } else {
            activity.mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
            // GONE also frees the pane's layout space, unlike INVISIBLE.
            activity.mapFragment.getView().setVisibility(View.GONE);
        }
    }
}
