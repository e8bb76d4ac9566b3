// Stand-in for Google Play services (no jar is served here): only the members this app calls.
package com.google.android.gms.common;

public final class ConnectionResult {
}
