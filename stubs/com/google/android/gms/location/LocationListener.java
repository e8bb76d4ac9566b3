// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.location;

import android.location.Location;

/** Handed to Android's LocationManager as it is, so that the same listener can be removed. */
public interface LocationListener extends android.location.LocationListener {
    void onLocationChanged(Location location);
}
