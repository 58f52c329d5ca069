/*
 * HTTP and connectivity helpers. open sends a GET and hands back the connection only for a 2xx
 * status. fetch and fetchBitmap build on it to read a whole body or to decode it as an image, and
 * sendInBackground runs fetch on a worker thread only for its side effect. query turns a parameter
 * map into an encoded query string, and the two network checks read the active network from
 * ConnectivityManager.
 */
package com.cmcm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network gives false, as does no network at all.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so both checks
        // return false instead of throwing.
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /**
     * Opens a GET request; an answer other than 2xx throws. A time limit of 0 waits for ever.
     */
    public static HttpURLConnection open(String url, int timeoutMillis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        // getResponseCode sends the request and waits for the status line, so a timeout or refused
        // connection throws here.
        int status = connection.getResponseCode();
        // Integer division groups statuses by hundred: 200 and 204 give 2 and pass, while 304
        // gives 3 and 404 gives 4 and throw.
        if (status / 100 != 2) {
            // Disconnecting before the throw means a caller never holds a connection that failed.
            connection.disconnect();
            throw new IOException("HTTP " + status + " for " + url);
        }
        return connection;
    }

    /**
     * The whole body of a GET request.
     */
    public static byte[] fetch(String url, int timeoutMillis) throws IOException {
        HttpURLConnection connection = open(url, timeoutMillis);
        try (InputStream in = connection.getInputStream()) {
            // The whole body is held in memory; callers with large bodies stream from open
            // instead.
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends a GET request on a worker thread and drops the answer; a failure is only logged.
     */
    public static void sendInBackground(final String url) {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed ten-second limit, independent of RequestOptions.
                    fetch(url, 10000);
                } catch (IOException e) {
                    LogHelper.debug("NetworkUtils", "not sent: " + e);
                }
            }
        });
    }

    /**
     * The image at url, decoded; a body that is no image throws.
     */
    public static Bitmap fetchBitmap(String url, int timeoutMillis) throws IOException {
        byte[] bytes = fetch(url, timeoutMillis);
        // decodeByteArray returns null rather than throwing for bytes it can't decode, so the null
        // check is how a non-image is caught.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        return bitmap;
    }

    /**
     * The parameters as a URL query, empty values left out.
     */
    public static String query(Map params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // For example, {ac=view, posid=box, id=null, extra=""} yields "ac=view&posid=box".
                // Entries come in the map's iteration order, so a LinkedHashMap keeps insertion
                // order.
                if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString())) {
                    // The ampersand is added only once something is already in the query, so there
                    // is no leading "&". URLEncoder turns a space into "+".
                    query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey().toString(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this is only reached if the platform breaks
            // that rule.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
