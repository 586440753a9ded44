/*
 * Get starts one new thread per call. That thread runs read, then posts the result back through
 * the activity's runOnUiThread, so the listener always runs on the main thread, also on failure.
 * read opens the connection, accepts only HTTP 200 and copies the whole body into memory before
 * decoding it as UTF-8. Any exception gives null, and the connection is disconnected on every
 * path.
 */
package com.dalrilio.framework;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a URL off the main thread and hands its body, as UTF-8 text, to the listener on the
 * main thread. The listener gets null when the request fails or the server answers with an error.
 */
public class WebTask {
    public interface StringListener {
        void onComplete(String text);
    }

    private final Activity m_Activity;

    public WebTask(Activity activity) {
        m_Activity = activity;
    }

    public void Get(final String url, final StringListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = read(url);
                m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(text);
                    }
                });
            }
        }).start();
    }

    private static String read(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a timeout throws, so the listener
            // gets null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Only 200 is accepted; every other code, including other 2xx codes, yields null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // in.read returns -1 at end of stream, which ends the copy loop.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after either return or the catch, so every opened connection is released.
            if (conn != null) conn.disconnect();
        }
    }
}
