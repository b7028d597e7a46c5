// Stand-in for play-services-maps' CameraUpdateFactory (the map renderer stand-in, see GoogleMap),
// whose real one needs the map module of Google Play services: the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, width, height) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // In this stub, a map with no size yet gets the bounds' centre at zoom 14, while the Maps
        // SDK throws IllegalStateException for this update before the map is laid out.
        return new CameraUpdate((from, width, height) -> fit(bounds, width - 2 * padding, height - 2 * padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, w, h) -> fit(bounds, width - 2 * padding, height - 2 * padding));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return zoom(amount);
    }

    public static CameraUpdate zoomIn() {
        return zoom(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoom(-1f);
    }

    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate((from, width, height) -> {
            Projection projection = new Projection(from, width, height);
            LatLng target = projection.fromScreenLocation(new android.graphics.Point(Math.round(width / 2f + x), Math.round(height / 2f + y)));
            return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
        });
    }

    private static CameraUpdate zoom(float amount) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing));
    }

    /** The highest zoom at which [bounds] fits a width x height area (zoom 14 on an area not laid out). */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height) {
        LatLng center = bounds.getCenter();
        if (width <= 0 || height <= 0) return new CameraPosition(center, 14f, 0f, 0f);
        double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
        double dy = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude));
        double scale = Math.min(width / Math.max(dx, 1e-9), height / Math.max(dy, 1e-9));
        float zoom = (float) Math.min(21.0, Math.log(scale / Projection.TILE) / Math.log(2));
        return new CameraPosition(center, zoom, 0f, 0f);
    }
}
