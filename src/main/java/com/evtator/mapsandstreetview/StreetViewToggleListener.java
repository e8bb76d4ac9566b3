/*
 * Shows or hides the Street View pane to follow its toggle button. The fragment is looked up on
 * every click and kept in the activity's streetViewFragment.
 */
package com.evtator.mapsandstreetview;

import android.view.View;

import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

class StreetViewToggleListener implements View.OnClickListener {
    final MainActivity activity;

    StreetViewToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A ToggleButton has already flipped its state when onClick runs, so checked here means
        // the pane should be visible.
        if (activity.streetViewToggle.isChecked()) {
            activity.streetViewFragment = (SupportStreetViewPanoramaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama);
            activity.streetViewFragment.getView().setVisibility(View.VISIBLE);
        } else {
            activity.streetViewFragment = (SupportStreetViewPanoramaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama);
            activity.streetViewFragment.getView().setVisibility(View.GONE);
        }
    }
}
