/*
 * Sends a typed place name to a lookup service in the background, expects a "lat,lng" text reply,
 * and moves the map marker, camera and Street View panorama to that point. fetchLocation runs off
 * the main thread and reports line counts through publishProgress into the activity's
 * progressDialog. onPreExecute resets and shows that dialog, and showLocation dismisses it. The
 * activity must have created progressDialog before execute, as cerca does.
 */
package com.evtator.mapsandstreetview;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class LocationSearchTask extends AsyncTask {
    final MainActivity activity;

    LocationSearchTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * params[0] is the search text, so params must hold at least one element. Returns the body
     * with line breaks dropped, or "Error" when the request throws, the status isn't 200, or
     * reading fails.
     */
    protected String fetchLocation(String... params) {
        try {
            String url = "http://map.lookup.example/map.pl?a=";
            // Newlines become spaces so multi-line input goes out as one query, then the text is
            // URL-encoded as UTF-8.
            url = url + URLEncoder.encode(params[0].replace("\n", " "), "UTF-8");
            InputStream resp_in_stream = null;

            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(url);

            HttpResponse response = null;
            try {
                response = client.execute(request);
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode == HttpStatus.SC_OK) {
                try {
                    resp_in_stream = response.getEntity().getContent();
                    BufferedReader buf_rdr = new BufferedReader(new InputStreamReader(resp_in_stream));
                    StringBuffer sbf = new StringBuffer();
                    String line = null;

                    Integer contatore = 0;

                    while ((line = buf_rdr.readLine()) != null) {
                        contatore++;

                        // Only counts below 100 are published, so against the dialog's max of 100
                        // the bar stops at 99 even on long replies.
                        if (contatore < 100) {
                            publishProgress(new Integer[]{contatore});
                        }

                        // Lines are joined with no separator, so a reply "12.5,\n3.4" becomes
                        // "12.5,3.4".
                        sbf.append(line);
                    }

                    return sbf.toString();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    // Closes the connection, and with it the response stream.
                    client.getConnectionManager().shutdown();
                }
            }
        } catch (Exception e) {
            return "Error";
        }

        return "Error";
    }

    protected void showLocation(String result) {
        super.onPostExecute(result);

        try {
            // For "40.93,9.49", lat is 40.93 and lng is 9.49, and any further comma fields are
            // ignored. "Error" or a one-field reply throws here, and the message is shown as a
            // toast instead.
            String[] CoordArray = result.split(",");
            double lat = Double.parseDouble(CoordArray[0]);
            double lng = Double.parseDouble(CoordArray[1]);
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();

            LatLng coords = new LatLng(lat, lng);

            activity.googleMap.c();

            activity.marker = activity.googleMap.addMarker(new MarkerOptions()
                    .position(coords)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman))
                    .a(true));

            CameraUpdate CenterMap = CameraUpdateFactory.newLatLng(coords);
            activity.googleMap.a(CenterMap);
            // 150 is the radius in meters around coords within which a panorama is looked for.
            activity.streetViewPanorama.setPosition(coords, 150);
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

        // Reached after success and after a caught failure, so the dialog closes either way.
        activity.progressDialog.dismiss();
    }

    protected void updateProgress(Integer... progress) {
        try {
            super.onProgressUpdate(progress);
            activity.progressDialog.setProgress(progress[0]);
        } catch(Exception e) {}
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchLocation((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showLocation((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressDialog.setProgress(0);
        activity.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }
}
