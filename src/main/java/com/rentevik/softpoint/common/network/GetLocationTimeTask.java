/*
 * Fetches a location's time from a fixed web service on a background thread. It hands the raw
 * response text to a LocationListenerExtendo on the UI thread, together with the menu item,
 * quantity flag and quantity captured at construction. doInBackground reads the whole body into a
 * string, and onPostExecute passes it, or null on failure, to onTimeReturned.
 */
package com.rentevik.softpoint.common.network;

import android.net.Uri;
import android.os.AsyncTask;

import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class GetLocationTimeTask extends AsyncTask<String, Void, String> {


    LocationListenerExtendo mListener;
    ItemsPojo categoryMenuItem;
    boolean displayQty;
    String quantity;

    public GetLocationTimeTask(ItemsPojo categoryMenuItem, boolean displayQty, String quantity){
        this.categoryMenuItem = categoryMenuItem;
        this.displayQty = displayQty;
        this.quantity = quantity;
    }

    /**
     * Must be called before execute, since onPostExecute calls the listener without a null check.
     */
    public void setListener(LocationListenerExtendo listener){
        this.mListener = listener;
    }

    /**
     * params[0] is the location id; Uri.Builder encodes it into the intLocationID query parameter.
     */
    @Override
    protected String doInBackground(String... params) {

        HttpURLConnection conn = null;
        final StringBuilder json = new StringBuilder();
        try {
            // Connect to the web service
            String query = "https://location-time.example/API2/getlocationtime.php";
            Uri uri = Uri.parse(query).buildUpon()
                    .appendQueryParameter("intLocationID", params[0])
                    .build();
            String url = uri.toString();
            Timber.tag("TIMETASKURL").d(url);
            URL urlconnect;
            urlconnect = new URL(url);
            conn = (HttpURLConnection) urlconnect.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int returnCode = conn.getResponseCode();
            Timber.tag("code status GetLocTime").d(String.valueOf(returnCode));

            // For error statuses HttpURLConnection throws an IOException here, which the catch
            // turns into a null result.
            InputStream inputStream = conn.getInputStream();

            if (inputStream == null) {
                // Nothing to do.
                return null;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Since it's JSON, adding a newline isn't necessary (it won't
                // affect parsing)
                // But it does make debugging a *lot* easier if you print out
                // the completed
                // buffer for debugging.
                json.append(line).append("\n");
            }
            if (json.length() == 0) {
                // Stream was empty. No point in parsing.
                return null;
            }

        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return json.toString();

    }

    @Override
    protected void onPostExecute(String stringReturn) {
        super.onPostExecute(stringReturn);
        // Runs on the UI thread and passes null for a failed or empty response, so the listener
        // must handle null.
        mListener.onTimeReturned(stringReturn, categoryMenuItem, displayQty, quantity);
    }
}
