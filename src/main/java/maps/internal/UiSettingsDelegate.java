/*
 * Declares binder setters for map UI controls and gestures, each taking a boolean, plus a single
 * call that turns off every gesture.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
	/**
	 * Each toggle is a separate remote call, so changing several settings takes several round
	 * trips.
	 */
	void setZoomControlsEnabled(boolean enabled) throws RemoteException;
	
	void setCompassEnabled(boolean enabled) throws RemoteException;
	
	void setScrollGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setTiltGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * Switches all gestures off in one call instead of setting each one.
	 */
	void disableAllGestures() throws RemoteException;
	
	void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
	
	void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
	
	void setMapToolbarEnabled(boolean enabled) throws RemoteException;
	
	void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * MapDelegate declares a setMyLocationEnabled with the same signature.
	 */
	void setMyLocationEnabled(boolean enabled) throws RemoteException;
}
