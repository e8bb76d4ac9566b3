package com.evtator.mapsandstreetview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "not connected" screen, opened when the status service cannot be reached.
 */
public class nonConnesso extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_connesso);
    }
}
