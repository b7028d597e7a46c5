package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote map UI toggles; each setter is a separate binder call.
 */
public interface UiSettingsDelegate extends IInterface {
	void setZoomControlsEnabled(boolean enabled) throws RemoteException;
	
	void setCompassEnabled(boolean enabled) throws RemoteException;
	
	void setScrollGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setTiltGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * Switches all gestures in one call instead of setting each one.
	 */
	void setAllGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
	
	void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
	
	void setMapToolbarEnabled(boolean enabled) throws RemoteException;
	
	void setLogoEnabled(boolean enabled) throws RemoteException;
	
	/**
	 * Resets the settings on the remote side; values set through this interface earlier are not
	 * kept here.
	 */
	void resetUiSettings() throws RemoteException;
}
