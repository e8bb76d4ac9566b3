/*
 * Hosts a map and a Street View panorama side by side and keeps one marker and the panorama on the
 * same place. Moves come from the marker drag listener, from moving within the panorama, and from
 * searches run by LocationSearchTask. Location fixes also move them, but only after the
 * my-location button and until the next search. onResume builds the location client, onConnected
 * asks it for fixes, and onPause removes that request and disconnects. onStart runs
 * ConnectivityCheckTask each time the activity becomes visible.
 */
package com.evtator.mapsandstreetview;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class MainActivity
        extends FragmentActivity
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMyLocationButtonClickListener,
        StreetViewPanorama.OnStreetViewPanoramaChangeListener{
    /**
     * Starting point for both the marker and the panorama on a fresh launch.
     */
    private static final LatLng SYDNEY = new LatLng(-33.87365, 151.20689);
    private static final LatLng SARDINIA = new LatLng(40.935829,  9.493939);
    /**
     * One request object shared by every requestLocationUpdates call in onConnected.
     */
    private static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .a(5000L)
            .b(16L)
            .a(LocationRequest.PRIORITY_HIGH_ACCURACY);

    /**
     * Last fix from onLocationChanged, and null until the first one arrives.
     */
    public LatLng currentPosition;

    SupportMapFragment mapFragment;
    SupportStreetViewPanoramaFragment streetViewFragment;

    StreetViewPanorama streetViewPanorama;
    GoogleMap googleMap;
    /**
     * Reassigned whenever a marker is added, so later code acts on the latest one.
     */
    Marker marker;

    ToggleButton mapToggle;
    ToggleButton streetViewToggle;
    private GoogleApiClient googleApiClient;
    /**
     * Null until the first cerca call, which builds a fresh dialog for each search. onPause checks
     * for null before dismissing.
     */
    ProgressDialog progressDialog = null;

    /**
     * Set true by the my-location button and false by a search, so fixes move the marker and
     * panorama only between those two events.
     */
    Boolean locateOnUpdate = false;

    //////////////////////////////////////////////////////////////////////////////////////
    // GoogleApiClient.ConnectionCallbacks
    @Override
    public void onConnectionSuspended(int cause) {
    }
    
    @Override
    public void onLocationChanged(Location location) {
        // Stored on every fix, whether or not the view follows it.
        currentPosition = new LatLng(location.getLatitude(), location.getLongitude());

        if (locateOnUpdate) {
            googleMap.c();
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(currentPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman))
                    .a(true));

            CameraUpdateFactory.newLatLng(SARDINIA);

            // 150 is the radius in meters within which a panorama is looked for.
            streetViewPanorama.setPosition(currentPosition, 150);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, LOCATION_REQUEST, this);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // GoogleApiClient.OnConnectionFailedListener
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    //////////////////////////////////////////////////////////////////////////////////////
    // StreetViewPanorama.OnStreetViewPanoramaChangeListener
    @Override
    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
        // location is null when no panorama exists near the requested point, and then the map is
        // left as it is.
        if (location != null) {
            googleMap.c();
            marker.setPosition(location.position);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.position.a, location.position.b));
            // A new marker goes to the panorama's position and the camera centers on it, so moving
            // in Street View carries the map along.
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(location.position).icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman)).a(true));

            googleMap.a(cameraUpdate);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Marker
    @Override
    public void a(Marker marker) {
    }

    @Override
    public void b(Marker marker) {
        // Moving the panorama here fires onStreetViewPanoramaChange, which puts a new marker at
        // the panorama's actual position once one is found.
        streetViewPanorama.setPosition(marker.getPosition(), 150);
    }

    @Override
    public void c(Marker marker) {
    }

    // /Marker
    //////////////////////////////////////////////////////////////////////////////////////

    private void placeMarker() {
        // The drag listener is registered before the marker is added. SYDNEY matches the
        // panorama's starting position from initStreetView.
        googleMap.setOnMarkerDragListener(this);

        marker = googleMap.addMarker(new MarkerOptions()
                .position(SYDNEY)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman))
                .a(true));
    }

    ////////////////////////////////////////////////////////////////////////////////////
    public void cerca(View view) {
        // The soft keyboard is hidden before the search starts.
        hideKeyboard();

        // A search stops location fixes from moving the marker away from the result.
        locateOnUpdate = false;

        // The dialog must exist before execute, because LocationSearchTask's onPreExecute resets
        // and shows it. Its max of 100 pairs with the task's limit of 99.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Whait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        EditText edit = findViewById(R.id.tv);

        // Empty text shows a toast and starts no task, and the dialog built above is never shown.
        if (edit.getText().length() < 1) {
            Toast.makeText(this, "Invalid Search", Toast.LENGTH_LONG).show();
        } else {
            String[] searchParams = new String[]{edit.getText().toString()};
            Toast.makeText(this, edit.getText().toString(), Toast.LENGTH_SHORT).show();

            new LocationSearchTask(this).execute(searchParams);
        }
    }

    public void checkConnection() {
        // An empty array is passed because checkConnection reads no parameters.
        new ConnectivityCheckTask(this).execute(new String[0]);
    }

    public void setupAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mLeaderboard = null;
        AdView mBanner = null;
        AdView mMedium = null;

        // Screen diagonal in inches picks the ad size
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so a density of 3.0 gives 480 pixels per inch.
        double dpi = dm.density * DisplayMetrics.DENSITY_DEFAULT;
        double x = Math.pow(dm.widthPixels / dpi, 2);
        double y = Math.pow(dm.heightPixels / dpi, 2);
        // For 1080x1920 at density 3, the sides are 2.25 and 4 inches and the diagonal is about
        // 4.59, so the banner is chosen. Over 8 inches gets the leaderboard and over 6 the medium
        // view. Exactly one ad view is made visible and loaded.
        double screenInches = Math.sqrt(x + y);

        if (screenInches > 8) {
            mLeaderboard = findViewById(R.id.adViewLeader);
            mLeaderboard.setVisibility(View.VISIBLE);
            mLeaderboard.loadAd(adRequest);
        } else if (screenInches > 6) {
            mMedium = findViewById(R.id.adViewMedium);
            mMedium.setVisibility(View.VISIBLE);
            mMedium.loadAd(adRequest);
        } else {
            mBanner = findViewById(R.id.adViewBanner);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.loadAd(adRequest);
        }
    }

    public void showMyLocation(View view) {
        if (googleApiClient != null && googleApiClient.c()) {
            String msg = "Location = " + LocationServices.FusedLocationApi.a(googleApiClient);

            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();

        locateOnUpdate = true;
        googleMap.b();

        // Returning false lets the map run its default my-location behavior after this handler.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.split_street_view_panorama_and_map_demo);

        // Street view, ads, map, then toggles, all looked up in the layout set just above.
        initStreetView(savedInstanceState);

        setupAds();

        initMap();

        mapToggle = findViewById(R.id.toggleButton1);
        mapToggle.setOnClickListener(new MapToggleListener(this));

        streetViewToggle = findViewById(R.id.toggleButton2);
        streetViewToggle.setOnClickListener(new StreetViewToggleListener(this));
    }

    private void initStreetView(Bundle savedInstanceState) {
        // The null check makes repeat calls do nothing once the panorama is held.
        if (streetViewPanorama == null) {
            streetViewPanorama = ((SupportStreetViewPanoramaFragment) getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama))
                    .getStreetViewPanorama();

            if (streetViewPanorama != null) {
                // The starting position and settings apply only on a fresh start. After recreation
                // the panorama keeps its restored state, but the listener is registered either
                // way.
                if (savedInstanceState == null) {
                    streetViewPanorama.setPosition(SYDNEY);
                    streetViewPanorama.d(true);
                    streetViewPanorama.c(true);
                    streetViewPanorama.a(true);
                    streetViewPanorama.b(true);
                }

                streetViewPanorama.setOnStreetViewPanoramaChangeListener(this);
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initMap() {
        // Called from onCreate and every onResume. Once googleMap is set, map setup and marker
        // placement are skipped. If getMap gives null, the next onResume tries again.
        if (googleMap == null) {
            googleMap = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map))
                    .getMap();

            if (googleMap != null) {
                googleMap.a(true);
                googleMap.setOnMyLocationButtonClickListener(this);

                placeMarker();
            }
        }
    }

    private void buildApiClient() {
        // Create an instance of GoogleAPIClient.
        if (googleApiClient == null) {
            // Built once and reused across pause and resume cycles. The activity receives both
            // connection callbacks.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The toggles are looked up again and set checked on every pause.
        mapToggle = findViewById(R.id.toggleButton1);
        streetViewToggle = findViewById(R.id.toggleButton2);

        mapToggle.setChecked(true);
        streetViewToggle.setChecked(true);

        // A search still running at pause loses its dialog here, and showLocation dismisses it
        // again later.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Fixes stop while the activity is hidden; onResume connects again and onConnected asks
        // for them anew.
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        googleApiClient.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initMap();
        
        buildApiClient();
        // Runs on every resume. buildApiClient guarantees the client exists, and onPause relies on
        // this having run before it.
        googleApiClient.a();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh connectivity check runs every time the activity becomes visible, including on
        // return from the nonConnesso screen.
        checkConnection();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
