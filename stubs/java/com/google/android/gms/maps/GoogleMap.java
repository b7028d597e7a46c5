/*
 * Stand-in for play-services-maps' GoogleMap. The real map is drawn by the map module of Google
 * Play services, which a phone loads from the Play services app and which is not here, so the real
 * MapView never hands out a map. This map keeps what the app sets: markers, circles, polylines, the
 * camera, the listeners and the info window adapter; MapView draws them and hands on the user's taps
 * on a marker. Camera moves apply at once and tell the camera listeners as the real map does after
 * an animation (moveStarted with the developer's reason, move, idle).
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback { void onCancel(); void onFinish(); }
    public interface InfoWindowAdapter { View getInfoContents(Marker marker); View getInfoWindow(Marker marker); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(com.google.android.gms.maps.model.GroundOverlay overlay); }
    public interface OnIndoorStateChangeListener { void onIndoorBuildingFocused(); void onIndoorLevelActivated(IndoorBuilding building); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowCloseListener { void onInfoWindowClose(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener { void onMarkerDrag(Marker marker); void onMarkerDragEnd(Marker marker); void onMarkerDragStart(Marker marker); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }
    public interface OnMyLocationClickListener { void onMyLocationClick(Location location); }
    public interface OnPoiClickListener { void onPoiClick(PointOfInterest poi); }
    public interface OnPolygonClickListener { void onPolygonClick(com.google.android.gms.maps.model.Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface SnapshotReadyCallback { void onSnapshotReady(Bitmap snapshot); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    Marker infoWindowMarker;
    private int nextId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, buildingsEnabled = true, indoorEnabled = true, trafficEnabled, transitEnabled;
    private float minZoom = 2f, maxZoom = 21f;

    InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    OnInfoWindowCloseListener infoWindowCloseListener;
    OnMapClickListener mapClickListener;
    OnMapLongClickListener mapLongClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // ---- what the map keeps ----

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextId++, options);
        markers.add(marker);
        onShapeChanged();
        return marker;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, "c" + nextId++, options);
        circles.add(circle);
        onShapeChanged();
        return circle;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, "pl" + nextId++, options);
        polylines.add(polyline);
        onShapeChanged();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        infoWindowMarker = null;
        onShapeChanged();
    }

    /** The markers that the map holds now (for the host and tests). */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polylines that the map holds now (for the host and tests). */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** A marker, circle or polyline changed: the view draws the map again. */
    public final void onShapeChanged() {
        view.redraw();
    }

    /** A marker, circle or polyline removed itself. */
    public final void onShapeRemoved(Object shape) {
        markers.remove(shape);
        circles.remove(shape);
        polylines.remove(shape);
        if (shape == infoWindowMarker) infoWindowMarker = null;
        onShapeChanged();
    }

    public final void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        onShapeChanged();
    }

    public final void hideInfoWindow(Marker marker) {
        if (infoWindowMarker != marker) return;
        infoWindowMarker = null;
        if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(marker);
        onShapeChanged();
    }

    public final boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker;
    }

    // ---- the camera ----

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public final void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public final void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    public final void stopAnimation() {
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.move.apply(camera, view.getWidth(), view.getHeight());
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        onShapeChanged();
        if (callback != null) callback.onFinish();
        view.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    void loaded() {
        if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
    }

    // ---- settings ----

    public final UiSettings getUiSettings() { return uiSettings; }
    public final int getMapType() { return mapType; }
    public final void setMapType(int type) { mapType = type; }
    public int getMapColorScheme() { return 0; }
    public void setMapColorScheme(int scheme) { }
    public final float getMaxZoomLevel() { return maxZoom; }
    public final float getMinZoomLevel() { return minZoom; }
    public void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    public void setMinZoomPreference(float zoom) { minZoom = zoom; }
    public void resetMinMaxZoomPreference() { minZoom = 2f; maxZoom = 21f; }
    /**
     * Ignored in this stub, while the Maps SDK keeps the camera target inside the given bounds.
     */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { }
    public final boolean isMyLocationEnabled() { return myLocationEnabled; }
    public final void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    /**
     * getMyLocation always gives null and setLocationSource is ignored in this stub, while the
     * Maps SDK reports and uses the location of the my-location layer.
     */
    public final Location getMyLocation() { return null; }
    public final void setLocationSource(LocationSource source) { }
    public final boolean isBuildingsEnabled() { return buildingsEnabled; }
    public final void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }
    public final boolean isIndoorEnabled() { return indoorEnabled; }
    public final boolean setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; return true; }
    public final boolean isTrafficEnabled() { return trafficEnabled; }
    public final void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public final boolean isTransitEnabled() { return transitEnabled; }
    public final void setTransitEnabled(boolean enabled) { transitEnabled = enabled; }
    /**
     * This stub reports success without reading the style, while the Maps SDK returns false when
     * the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public final void setContentDescription(String description) { view.setContentDescription(description); }
    /**
     * Ignored in this stub, while the Maps SDK shifts the camera centre and the controls by the
     * padding.
     */
    public final void setPadding(int left, int top, int right, int bottom) { }
    public final void snapshot(SnapshotReadyCallback callback) { snapshot(callback, null); }
    /**
     * The bitmap argument is ignored in this stub, while the Maps SDK draws into a preallocated
     * bitmap when one is given.
     */
    public final void snapshot(SnapshotReadyCallback callback, Bitmap bitmap) { callback.onSnapshotReady(view.snapshot()); }

    // ---- listeners ----

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; onShapeChanged(); }
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }
    public final void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) { infoWindowCloseListener = listener; }
    /**
     * Dropped in this stub, so info-window long clicks never reach the listener, unlike the Maps
     * SDK.
     */
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }
    public final void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public final void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }
    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }
    public final void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }
    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { cameraMoveStartedListener = listener; }
    /**
     * Kept in this stub but never called, since a move here cannot be interrupted; the Maps SDK
     * calls it when a camera move is cancelled.
     */
    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) { cameraMoveCanceledListener = listener; }
    public final void setOnCameraChangeListener(OnCameraChangeListener listener) { }
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) { mapLoadedCallback = callback; }
    /**
     * These setters drop their listeners in this stub, so drag, shape, ground overlay, indoor,
     * my-location and POI callbacks never fire, unlike the Maps SDK.
     */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) { }
    public final void setOnPolylineClickListener(OnPolylineClickListener listener) { }
    public final void setOnPolygonClickListener(OnPolygonClickListener listener) { }
    public final void setOnCircleClickListener(OnCircleClickListener listener) { }
    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) { }
    public final void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) { }
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) { }
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { }
    public final void setOnMyLocationClickListener(OnMyLocationClickListener listener) { }
    public final void setOnPoiClickListener(OnPoiClickListener listener) { }
}
