/*
 * Declares the binder interface for a map view. initialize takes the wrapped context,
 * GoogleMapOptions and saved state together. The remaining methods carry lifecycle events with
 * Bundle state, create the view as an IObjectWrapper, or deliver the map through getMapAsync's
 * callback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapViewDelegate extends IInterface {
	/**
	 * The context crosses as an ObjectWrapper in the same call as the options and any saved state.
	 */
	void initialize(ObjectWrapper ctx, GoogleMapOptions gmo, Bundle savedInstanceState) throws RemoteException;

	/**
	 * The inflater and container go across as ObjectWrapper wrappers, and the view comes back as an
	 * IObjectWrapper.
	 */
	IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

	void onDestroy() throws RemoteException;

	void onCreate(Bundle savedInstanceState) throws RemoteException;

	/**
	 * onRelease sits alongside onDestroy here, while MapFragmentDelegate has onDestroyView
	 * instead.
	 */
	void onRelease() throws RemoteException;

	void onPause() throws RemoteException;

	void onResume() throws RemoteException;

	void onLowMemory() throws RemoteException;

	void onSaveInstanceState(Bundle outState) throws RemoteException;

	void onStart() throws RemoteException;

	void onStop() throws RemoteException;

	/**
	 * The map is delivered through the FeatureFlagRepository callback, not returned.
	 */
	void getMapAsync(FeatureFlagRepository callback) throws RemoteException;
}
