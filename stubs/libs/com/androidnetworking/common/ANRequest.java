/*
 * Stand-in for the networking library's request (com.androidnetworking). It does the real work
 * with the JDK's HttpURLConnection: a GET off the main thread, the body parsed as a JSON object,
 * and the listener called back on the main thread.
 *
 * The system property androidnetworking.host (for example http://127.0.0.1:8080), when set, takes
 * the place of each URL's scheme, host and port; the path and query stay.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {

    public static final String HOST_PROPERTY = "androidnetworking.host";

    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The tag is dropped in this stub, whereas the library keeps it so requests can be
         * cancelled by tag.
         */
        public GetRequestBuilder setTag(Object tag) {
            return this;
        }

        /**
         * Priority is ignored here, and each request gets its own thread at once, whereas the
         * library orders queued requests by priority.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject response = fetch();
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final ANError error) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }, "ANRequest").start();
    }

    private JSONObject fetch() throws ANError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target()).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    // Any status outside 2xx becomes an ANError that carries only a message,
                    // whereas the library's ANError also carries the error code and body.
                    throw new ANError("HTTP status " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | URISyntaxException e) {
            throw new ANError(e);
        }
    }

    private String target() throws URISyntaxException {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return url;
        }
        URI uri = new URI(url);
        String query = uri.getRawQuery();
        return host + uri.getRawPath() + (query == null ? "" : "?" + query);
    }
}
