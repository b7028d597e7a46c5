/*
 * Declares the binder interface for driving a map. The add methods take an options object and
 * return a delegate for the new item. Camera control uses a WrappedView update in moveCamera,
 * setCamera and the two animate methods, along with getCameraPosition and stopAnimation. Further
 * setters cover display settings, and each event listener setter takes an adapter from
 * maplisteners. Every method can throw RemoteException because a call may cross a process
 * boundary.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.Callback;
import dynamic.WrappedView;
import mapdelegates.CircleDelegate;
import mapdelegates.GroundOverlayDelegate;
import mapdelegates.MarkerDelegate;
import mapdelegates.PolygonDelegate;
import mapdelegates.PolylineDelegate;
import mapdelegates.TileOverlayDelegate;
import maplisteners.CameraIdleAdapter;
import maplisteners.CameraLockAdapter;
import maplisteners.CameraMoveAdapter;
import maplisteners.CameraMoveCanceledAdapter;
import maplisteners.CameraMoveStartedAdapter;
import maplisteners.CancelableCallbackAdapter;
import maplisteners.CircleClickAdapter;
import maplisteners.GroundOverlayClickAdapter;
import maplisteners.IndoorStateChangeAdapter;
import maplisteners.InfoWindowClickAdapter;
import maplisteners.InfoWindowCloseAdapter;
import maplisteners.InfoWindowLongClickAdapter;
import maplisteners.MapClickAdapter;
import maplisteners.MapLoadedAdapter;
import maplisteners.MapLongClickAdapter;
import maplisteners.MarkerClickAdapter;
import maplisteners.MarkerDragAdapter;
import maplisteners.MyLocationButtonClickAdapter;
import maplisteners.MyLocationChangeAdapter;
import maplisteners.MyLocationClickAdapter;
import maplisteners.PoiClickAdapter;
import maplisteners.PolygonClickAdapter;
import maplisteners.PolylineClickAdapter;
import maplisteners.SnapshotReadyAdapter;
import mapmodel.CircleOptions;
import mapmodel.GroundOverlayOptions;
import mapmodel.Marker;
import mapmodel.MarkerOptions;
import mapmodel.PolygonOptions;
import mapmodel.PolylineOptions;
import mapmodel.TileOverlayOptions;

public interface MapDelegate extends IInterface {
	TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

	/**
	 * Takes the mapmodel Marker wrapper, not the MarkerDelegate that addMarker returns.
	 */
	boolean removeMarker(Marker marker) throws RemoteException;

	/**
	 * SnapshotReadyCallbackStub.dispatch casts itself to SnapshotReadyAdapter and passes a Bitmap
	 * to its listener for code 1 or 2, so the adapter given here is what receives the snapshot.
	 */
	void snapshot(SnapshotReadyAdapter callback, Callback bitmap)
			throws RemoteException;

	GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

	void stopAnimation() throws RemoteException;

	void clear() throws RemoteException;

	void setOnMyLocationChangeListener(MyLocationChangeAdapter listener)
			throws RemoteException;

	void setOnMapLongClickListener(MapLongClickAdapter listener)
			throws RemoteException;

	void setOnInfoWindowLongClickListener(InfoWindowLongClickAdapter listener)
			throws RemoteException;

	void setOnInfoWindowClickListener(InfoWindowClickAdapter listener)
			throws RemoteException;

	void setLatLngBounds(LatLngBounds bounds) throws RemoteException;

	void setOnMarkerDragListener(MarkerDragAdapter listener)
			throws RemoteException;

	void setOnMyLocationButtonClickListener(MyLocationButtonClickAdapter listener)
			throws RemoteException;

	PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

	/**
	 * Returns a CameraPosition value. Changing the camera goes through moveCamera, setCamera or
	 * the animate methods instead.
	 */
	CameraPosition getCameraPosition() throws RemoteException;

	void setContentDescription(String description) throws RemoteException;

	void setOnCameraMoveListener(CameraMoveAdapter listener)
			throws RemoteException;

	void setOnCameraIdleListener(CameraIdleAdapter listener)
			throws RemoteException;

	void setOnCameraMoveCanceledListener(CameraMoveCanceledAdapter listener)
			throws RemoteException;

	void setMaxZoomPreference(float zoom) throws RemoteException;

	/**
	 * The adapter given here is what GroundOverlayClickListenerStub casts itself to when it
	 * delivers a click.
	 */
	void setOnGroundOverlayClickListener(GroundOverlayClickAdapter listener)
			throws RemoteException;

	void setOnPoiClickListener(PoiClickAdapter listener)
			throws RemoteException;

	CircleDelegate addCircle(CircleOptions options) throws RemoteException;

	void setOnPolygonClickListener(PolygonClickAdapter listener)
			throws RemoteException;

	/**
	 * moveCamera, setCamera, animateCamera and animateCameraWithDuration all take the same
	 * WrappedView camera update type.
	 */
	void moveCamera(WrappedView cameraUpdate) throws RemoteException;

	/**
	 * Gesture and control toggles live on the returned UiSettingsDelegate. Map type, indoor,
	 * buildings and location are set directly on this interface.
	 */
	UiSettingsDelegate getUiSettings() throws RemoteException;

	PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

	void setOnMapLoadedCallback(MapLoadedAdapter callback)
			throws RemoteException;

	void setOnIndoorStateChangeListener(IndoorStateChangeAdapter listener)
			throws RemoteException;

	/**
	 * Same call as animateCamera, with an int duration added.
	 */
	void animateCameraWithDuration(WrappedView cameraUpdate, int duration,
			CancelableCallbackAdapter callback) throws RemoteException;

	void setOnCameraLockListener(CameraLockAdapter listener)
			throws RemoteException;

	void setOnInfoWindowCloseListener(InfoWindowCloseAdapter listener)
			throws RemoteException;

	void setOnMarkerClickListener(MarkerClickAdapter listener)
			throws RemoteException;

	/**
	 * Padding is given in the order left, top, right, bottom.
	 */
	void setPadding(int left, int top, int right, int bottom)
			throws RemoteException;
	
	MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
	
	/**
	 * Pairs with PolylineClickListenerStub, which casts itself to PolylineClickAdapter and passes
	 * a Polyline to the adapter's listener.
	 */
	void setOnPolylineClickListener(PolylineClickAdapter listener) throws RemoteException;
	
	void setBuildingsEnabled(boolean enabled) throws RemoteException;
	
	void setOnMyLocationClickListener(MyLocationClickAdapter listener) throws RemoteException;
	
	void setOnMapClickListener(MapClickAdapter listener) throws RemoteException;
	
	/**
	 * Minimum and maximum zoom are set by separate calls that each take a float.
	 */
	void setMinZoomPreference(float zoom) throws RemoteException;
	
	/**
	 * The returned ProjectionDelegate has one call, getProjection, which yields a VisibleRegion.
	 */
	ProjectionDelegate getProjectionDelegate() throws RemoteException;
	
	/**
	 * Pairs with CameraMoveStartedListenerStub, which forwards one int to the adapter's listener.
	 */
	void setOnCameraMoveStartedListener(CameraMoveStartedAdapter listener) throws RemoteException;
	
	void animateCamera(WrappedView cameraUpdate, CancelableCallbackAdapter callback) throws RemoteException;
	
	void setCamera(WrappedView cameraUpdate) throws RemoteException;
	
	void setIndoorEnabled(boolean enabled) throws RemoteException;
	
	boolean isMyLocationEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * Pairs with CircleClickListenerStub, which casts itself to CircleClickAdapter and calls the
	 * adapter's listener with a Circle.
	 */
	void setOnCircleClickListener(CircleClickAdapter listener) throws RemoteException;
	
	/**
	 * The map type is a plain int, and this interface defines no constants for it.
	 */
	void setMapType(int mapType) throws RemoteException;
	
	void setMyLocationEnabled(boolean enabled) throws RemoteException;
}
