/*
 * Declares the binder interface for a map fragment. Host lifecycle events carry Bundle state. View
 * creation passes the inflater and container as ObjectWrapper and returns the view as an
 * IObjectWrapper. A street view panorama is delivered later through a StreetViewReadyCallback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
	/**
	 * The inflater and container cross the binder wrapped, and the created view comes back as an
	 * IObjectWrapper.
	 */
	IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

	void onDestroy() throws RemoteException;
	
	void onCreate(Bundle savedInstanceState) throws RemoteException;
	
	void onDestroyView() throws RemoteException;
	
	void onPause() throws RemoteException;
	
	void onResume() throws RemoteException;
	
	void onLowMemory() throws RemoteException;
	
	void onSaveInstanceState(Bundle outState) throws RemoteException;
	
	void onStart() throws RemoteException;
	
	void onStop() throws RemoteException;
	
	/**
	 * The saved state arrives as a Bundle here, while MapViewDelegate.initialize takes GoogleMapOptions.
	 */
	void onInflate(ObjectWrapper activity, Bundle savedInstanceState) throws RemoteException;
	
	/**
	 * The result comes back through StreetViewReadyCallback, which StreetViewReadyCallbackStub
	 * receives as transaction 1.
	 */
	void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) throws RemoteException;
}
