/*
 * Robolectric tests that drive MainActivity through its lifecycle against LookupServer, checking
 * the pegman, the toggles, place search, location fixes, the ad size and pause. Each test gets a
 * fresh server and activity from start() and closes the server in stopLookup(). The search and fix
 * helpers feed input and then idle the main looper, so the results the activity posts back arrive
 * before the test asserts.
 */
package com.evtator.mapsandstreetview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import lookup.LookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final LatLng ROME = new LatLng(41.9, 12.483333);

    private HttpServer lookup;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        // Background work runs in line, and its result when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The server must be up before setup, because each start of the activity checks the status
        // service and opens nonConnesso when that check fails.
        lookup = LookupServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopLookup() {
        // The server binds the fixed loopback port 80, so it must be freed here or the next test's
        // start() cannot bind it.
        lookup.stop(0);
    }

    /**
     * With a tolerance of 1e-5 degrees, 40.714166 matches 40°42′51″, which is 40 + 42/60 + 51/3600
     * = 40.7141666…, a difference under 1e-6.
     */
    private static void assertAt(double lat, double lng, LatLng position) {
        assertEquals(lat, position.a, 1e-5);
        assertEquals(lng, position.b, 1e-5);
    }

    /**
     * The toggles change the visibility of the fragment's own view, so that view is what gets
     * checked, not the container.
     */
    private View fragmentView(int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(id);
        return fragment.getView();
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.tv)).setText(text);
        activity.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 1_000_000_000L literal keeps the product in long arithmetic; as int, anything past 2
     * seconds would overflow 2^31 ≈ 2.147e9. Callers pass rising seconds so each fix is later than
     * the one before.
     */
    private void fix(double lat, double lng, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setElapsedRealtimeNanos(seconds * 1_000_000_000L);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsBothPanesAndThePegmanAtSydney() {
        // The pegman starts at -33.87365, 151.20689 before any search or fix.
        assertAt(-33.87365, 151.20689, activity.marker.getPosition());
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton2)).isChecked());
        assertEquals(View.VISIBLE, fragmentView(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, fragmentView(R.id.streetviewpanorama).getVisibility());
    }

    @Test
    public void eachStartOpensNonConnessoOnlyWhenTheStatusServiceCannotBeReached() {
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Stopping the server between stop and start makes the next start's status check fail; the
        // idle lets its result post, so nonConnesso is launched.
        controller.pause().stop();
        lookup.stop(0);
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nonConnesso.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchMovesThePegmanAndThePanoramaToTheCity() {
        LatLng[] panorama = new LatLng[1];
        activity.streetViewPanorama.setOnStreetViewPanoramaChangeListener(location -> panorama[0] = location.position);
        search("new york");
        assertAt(40.714166, -74.006388, activity.marker.getPosition());
        assertAt(40.714166, -74.006388, panorama[0]);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void unknownOrEmptySearchToastsAndLeavesThePegman() {
        // Atlantis is not a city in the zone table, so find returns null and the server answers
        // 404.
        search("Atlantis");
        assertEquals("For input string: \"Error\"", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        // An empty search is expected to show "Invalid Search", and the dialog is closed after
        // both failures.
        search("");
        assertEquals("Invalid Search", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertAt(-33.87365, 151.20689, activity.marker.getPosition());
    }

    private void assertToggleHidesAndShows(int toggleId, int fragmentId) {
        View toggle = activity.findViewById(toggleId);
        toggle.performClick();
        assertEquals(View.GONE, fragmentView(fragmentId).getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, fragmentView(fragmentId).getVisibility());
    }

    @Test
    public void mapToggleHidesAndShowsTheMap() {
        assertToggleHidesAndShows(R.id.toggleButton1, R.id.map);
    }

    @Test
    public void streetViewToggleHidesAndShowsThePanorama() {
        assertToggleHidesAndShows(R.id.toggleButton2, R.id.streetviewpanorama);
    }

    @Test
    public void draggingThePegmanMovesThePanorama() {
        LatLng[] panorama = new LatLng[1];
        activity.streetViewPanorama.setOnStreetViewPanoramaChangeListener(location -> panorama[0] = location.position);
        activity.marker.setPosition(ROME);
        // The marker is moved before b is called with it, and the panorama is expected to follow
        // to ROME.
        activity.b(activity.marker);
        assertAt(ROME.a, ROME.b, panorama[0]);
    }

    @Test
    public void walkingInStreetViewMovesThePegmanUnlessNoPanoramaIsFound() {
        activity.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(ROME));
        assertAt(ROME.a, ROME.b, activity.marker.getPosition());
        // A null location must leave the pegman at its last position.
        activity.onStreetViewPanoramaChange(null);
        assertAt(ROME.a, ROME.b, activity.marker.getPosition());
    }

    @Test
    public void fixesMoveThePegmanOnlyFromTheMyLocationButtonToTheNextSearch() {
        // This fix comes before the my-location button is pressed, so the pegman stays at the
        // start.
        fix(45.0, 7.0, 10);
        assertAt(-33.87365, 151.20689, activity.marker.getPosition());
        activity.onMyLocationButtonClick();
        fix(45.5, 7.5, 20);
        assertAt(45.5, 7.5, activity.marker.getPosition());
        // While paused, fixes are ignored; after resume they move the pegman again.
        controller.pause();
        fix(45.7, 7.7, 30);
        assertAt(45.5, 7.5, activity.marker.getPosition());
        controller.resume();
        fix(45.8, 7.8, 40);
        assertAt(45.8, 7.8, activity.marker.getPosition());
        // After a search, later fixes no longer move the pegman; only the latitude is compared,
        // which is about 41.9 for Rome against the fix's 46.0.
        search("Rome");
        fix(46.0, 8.0, 50);
        assertNotEquals(46.0, activity.marker.getPosition().a, 1e-5);
    }

    @Test
    public void showMyLocationToastsTheLastFix() {
        fix(45.5, 7.5, 10);
        activity.findViewById(R.id.myLocation).performClick();
        // Only the prefix is compared, because the rest of Location's text form holds further
        // fields.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location = Location[gps 45.5"));
    }

    /**
     * Returns the first visible ad view's id, or 0 when none is visible; Android resource ids are
     * never 0.
     */
    private int shownAd(MainActivity activity) {
        for (int id : new int[]{R.id.adViewLeader, R.id.adViewMedium, R.id.adViewBanner}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                return id;
            }
        }
        return 0;
    }

    @Test
    public void adFollowsTheScreenDiagonal() {
        assertEquals(R.id.adViewBanner, shownAd(activity));
        // A fresh activity is built after each qualifier change so it lays out at the new size.
        // 800x600 dp gives a diagonal of 1000 dp and a medium ad; 1280x800 gives √2278400 ≈ 1509
        // dp and a leaderboard.
        RuntimeEnvironment.setQualifiers("w800dp-h600dp");
        assertEquals(R.id.adViewMedium, shownAd(Robolectric.buildActivity(MainActivity.class).setup().get()));
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp");
        assertEquals(R.id.adViewLeader, shownAd(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void pauseChecksBothTogglesAndClosesTheDialog() {
        activity.findViewById(R.id.toggleButton1).performClick();
        activity.findViewById(R.id.toggleButton2).performClick();
        // The test shows its own dialog so that pause has one to close.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.show();
        controller.pause();
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton2)).isChecked());
        assertFalse(activity.progressDialog.isShowing());
    }
}
