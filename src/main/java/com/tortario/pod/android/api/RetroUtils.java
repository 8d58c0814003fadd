package com.tortario.pod.android.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.maps.GeoApiContext;
import com.google.maps.OkHttpRequestHandler;
import com.tortario.pod.android.utils.PreferenceHandler;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit adapter every repository call goes through. Requests go to
 * ApiEndpointInterface.URL, or to the address the "pod.server.url" setting names (a system
 * property, e.g. http://127.0.0.1:8080 for the server's stand-in on this machine); the address
 * the callers pass is not used. Each request carries the stored login token.
 */
public class RetroUtils {

    /**
     * The setting that points the server address, and the Directions lookup, elsewhere.
     */
    public static final String SERVER_URL_SETTING = "pod.server.url";

    public static RestAdapter getHostAdapter(Context ctx, String baseUrl) {
        return newBuilder(ctx).build();
    }

    static RestAdapter.Builder newBuilder(final Context ctx) {
        return new RestAdapter.Builder()
                .setEndpoint(serverUrl())
                // A plain Gson: most reply models carry no @Expose, so their fields must not be dropped.
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Read on every request: login stores the token just before the next call.
                        String token = PreferenceHandler.readString(ctx, "TOKEN", "");
                        request.addHeader("Accept", "application/json");
                        if (token != null && !token.isEmpty())
                            request.addHeader("Authorization", "Bearer " + token);
                    }
                });
    }

    private static String serverUrl() {
        String url = System.getProperty(SERVER_URL_SETTING, "");
        return url.isEmpty() ? ApiEndpointInterface.URL : url;
    }

    /**
     * The Directions client's HTTP handler: Google's own, sent to the setting's address when it is
     * set.
     */
    public static GeoApiContext.RequestHandler.Builder getMapsRequestHandler() {
        OkHttpRequestHandler.Builder builder = new OkHttpRequestHandler.Builder();
        final HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_URL_SETTING, ""));
        if (server != null) {
            builder.okHttpClientBuilder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        return builder;
    }
}
