/*
 * Reuses RetroUtils' builder, with its server, converter and token header, and swaps in a URL
 * connection client with longer timeouts; baseUrl is ignored.
 */
package com.tortario.pod.android.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * The adapter for image uploads: the same server, converter and token as RetroUtils, with longer
 * timeouts.
 */
public class RetroUtilsMultipart {

    /**
     * 120 × 1000 ms = 120000 ms, two minutes, used both for connecting and for reading.
     */
    private static final int TIMEOUT_MILLIS = 120 * 1000;

    public static RestAdapter getHostAdapter(Context ctx, String baseUrl) {
        return RetroUtils.newBuilder(ctx)
                .setClient(new UrlConnectionClient() {
                    @Override
                    protected HttpURLConnection openConnection(Request request) throws IOException {
                        // The timeouts are set after the superclass opens the connection, so they
                        // replace the client's own defaults.
                        HttpURLConnection connection = super.openConnection(request);
                        connection.setConnectTimeout(TIMEOUT_MILLIS);
                        connection.setReadTimeout(TIMEOUT_MILLIS);
                        return connection;
                    }
                })
                .build();
    }
}
