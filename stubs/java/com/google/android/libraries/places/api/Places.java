/*
 * Stand-in for the Places SDK's entry class (com.google.android.libraries.places:places). The
 * served SDK (6.1.0) is built for Java 21 and its createClient fails on this JDK 17 host, and its
 * client talks to Google's places service. This one keeps the key it is initialized with and hands
 * out a PlacesClient that answers fetchPlace from the maps web services' place details
 * (GET maps/api/place/details/json, the stub backend's stubs.maps.MapsWebServices) at the base URL
 * of the system property normelio.backend, as the map module's GeoApiContext does. The other
 * client calls fail with UnsupportedOperationException: the app makes none.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String key) {
        initializeWithNewPlacesApiEnabled(context, key, Locale.getDefault());
    }

    /**
     * Context and locale are ignored here, while the real SDK localizes its responses to the given
     * locale.
     */
    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key, Locale locale) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        apiKey = key;
    }

    public static synchronized void deinitialize() {
        apiKey = null;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[] {PlacesClient.class},
            (proxy, method, args) -> {
                if (method.getName().equals("fetchPlace") && args != null && args[0] instanceof FetchPlaceRequest) {
                    return fetchPlace((FetchPlaceRequest) args[0]);
                }
                if (method.getDeclaringClass() == Object.class) return method.invoke(apiKey, args);
                throw new UnsupportedOperationException("PlacesClient." + method.getName());
            });
    }

    private static Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> result = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        String key = apiKey;
        new Thread(() -> {
            try {
                String base = System.getProperty("normelio.backend", "https://maps.googleapis.com");
                URL url = new URL(base.replaceAll("/+$", "") + "/maps/api/place/details/json?place_id="
                    + URLEncoder.encode(request.getPlaceId(), "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                String body;
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject answer = new JSONObject(body);
                // A status other than OK fails the task with an IllegalStateException, where the
                // real client fails with an ApiException.
                if (!"OK".equals(answer.optString("status"))) throw new IllegalStateException(answer.optString("status"));
                JSONObject found = answer.getJSONObject("result");
                JSONObject location = found.getJSONObject("geometry").getJSONObject("location");
                // The request's place fields go unread, so each place gets id, name, address and
                // location, and a missing name or address becomes an empty string rather than
                // null; the real client fills only the fields asked for.
                Place place = Place.builder()
                    .setId(found.optString("place_id", request.getPlaceId()))
                    .setDisplayName(found.optString("name"))
                    .setFormattedAddress(found.optString("formatted_address"))
                    .setLocation(new LatLng(location.getDouble("lat"), location.getDouble("lng")))
                    .build();
                FetchPlaceResponse response = FetchPlaceResponse.newInstance(place);
                main.post(() -> result.setResult(response));
            } catch (Exception e) {
                main.post(() -> result.setException(e));
            }
        }).start();
        return result.getTask();
    }
}
