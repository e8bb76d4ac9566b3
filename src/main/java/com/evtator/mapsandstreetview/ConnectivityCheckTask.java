/*
 * Checks in the background whether a fixed status address answers a GET with HTTP 200, and opens
 * the nonConnesso screen when the check fails. doInBackground runs checkConnection off the main
 * thread, and onPostExecute passes its string to onConnectionResult on the main thread.
 * MainActivity starts a new one on every onStart.
 */
package com.evtator.mapsandstreetview;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ConnectivityCheckTask extends AsyncTask {
    final MainActivity activity;

    ConnectivityCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns one of three strings: "connesso" on HTTP 200, "Error" on any other status, and
     * "error" when anything throws. A failed execute leaves response null, so reading the status
     * throws NullPointerException and ends in the outer catch.
     */
    protected String checkConnection(String... params) {
        try {
            String url = "http://status.lookup.example/ok.pl";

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
                return  "connesso";
            } else {
                return  "Error";
            }
        } catch (Exception e) {
            return "error";
        }
    }

    protected void onConnectionResult(String result) {
        super.onPostExecute(result);

        // Only the lowercase "error" from the catch path opens the screen, so a non-200 reply
        // ("Error") changes nothing.
        if (result == "error") {
            Intent i = new Intent(activity, nonConnesso.class);
            activity.startActivity(i);
        }
    }

    protected void updateProgress(Integer... progress) {
        try {
            super.onProgressUpdate(progress);
        } catch(Exception e) {}
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return checkConnection((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onConnectionResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Integer[]) values);
    }
}
