package com.evtator.mapsandstreetview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lookup.LookupServer;

/**
 * Starts the app the way Android does (create, start, resume) under Robolectric, its host here,
 * and prints what the screen shows. Run it with {@code mvn -B test -Dtest=Launch}; with
 * {@code -Dsearch=PLACE} it also types PLACE, taps the search button and waits for the lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        HttpServer lookup = LookupServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        String place = System.getProperty("search");
        if (place != null) {
            ((EditText) activity.findViewById(R.id.tv)).setText(place);
            activity.findViewById(R.id.search).performClick();
            for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        LatLng pegman = activity.marker.getPosition();
        System.out.println("Pegman at " + pegman.a + "," + pegman.b);
        for (int id : new int[]{R.id.adViewLeader, R.id.adViewMedium, R.id.adViewBanner}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                System.out.println("Ad shown: " + activity.getResources().getResourceEntryName(id));
            }
        }
        System.out.println("Map toggle checked: " + ((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
        System.out.println("Street View toggle checked: " + ((ToggleButton) activity.findViewById(R.id.toggleButton2)).isChecked());
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        lookup.stop(0);
    }
}
