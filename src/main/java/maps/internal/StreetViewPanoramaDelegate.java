/*
 * Declares the binder interface for a street view panorama. It covers positioning by LatLng,
 * radius, source or panorama id; toggles for gestures, navigation and street names; camera
 * animation; and four listener setters. The adapters passed to those setters are what the street
 * view listener stubs in this package cast themselves to when they deliver events.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import maplisteners.StreetViewCameraCallback;
import maplisteners.StreetViewClickCallback;
import maplisteners.StreetViewLongClickCallback;
import maplisteners.StreetViewPositionCallback;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface StreetViewPanoramaDelegate extends IInterface {
	void setPosition(LatLng position) throws RemoteException;
	
	/**
	 * Positioning has four forms: a LatLng alone, a LatLng with an int radius, a LatLng with a
	 * radius and a StreetViewSource, or a panorama id string.
	 */
	void setPositionWithSource(LatLng position, int radius, StreetViewSource source) throws RemoteException;
	
	void setPositionWithID(String panoId) throws RemoteException;
	
	void setPositionWithRadius(LatLng position, int radius) throws RemoteException;
	
	/**
	 * Despite its name, this returns a StreetViewPanoramaLocation, not a camera.
	 */
	StreetViewPanoramaLocation getPanoramaCamera() throws RemoteException;
	
	void setPanningGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setUserNavigationEnabled(boolean enabled) throws RemoteException;
	
	void setStreetNamesEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * The duration here is a long, while MapDelegate.animateCameraWithDuration takes an int.
	 */
	void animateTo(StreetViewPanoramaCamera camera, long duration) throws RemoteException;
	
	/**
	 * StreetViewChangeListenerStub casts itself to StreetViewPositionCallback to deliver a
	 * StreetViewPanoramaLocation to this adapter.
	 */
	void setOnStreetViewPanoramaChangeListener(StreetViewPositionCallback callback) throws RemoteException;
	
	/**
	 * StreetViewCameraCallback is the type CameraChangeListenerStub casts itself to when it
	 * forwards a StreetViewPanoramaCamera.
	 */
	void setOnStreetViewPanoramaCameraChangeListener(StreetViewCameraCallback callback) throws RemoteException;
	
	/**
	 * Long presses reach this adapter through StreetViewLongClickListenerStub as a
	 * StreetViewPanoramaOrientation.
	 */
	void setOnStreetViewPanoramaLongClickListener(StreetViewLongClickCallback callback) throws RemoteException;
	
	void setOnStreetViewPanoramaClickListener(StreetViewClickCallback callback) throws RemoteException;
}
