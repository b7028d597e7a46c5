/*
 * Declares a binder interface for a view host whose getView returns an IObjectWrapper. Its
 * lifecycle methods carry Bundle state, and getStreetViewPanoramaAsync hands a panorama delegate
 * to a StreetViewReadyCallback instead of returning it.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapViewLifecycleDelegate extends IInterface {
  /**
   * Returns the view wrapped as a IObjectWrapper.
   */
  IObjectWrapper getView() throws RemoteException;
  
  /**
   * Saved state goes across as a Bundle, the same way onSaveInstanceState sends outState.
   */
  void onCreate(Bundle savedInstanceState) throws RemoteException;
  
  void onDestroy() throws RemoteException;
  
  void onLowMemory() throws RemoteException;
  
  void onPause() throws RemoteException;
  
  void onResume() throws RemoteException;
  
  void onSaveInstanceState(Bundle outState) throws RemoteException;
  
  void onStart() throws RemoteException;
  
  void onStop() throws RemoteException;
  
  /**
   * The panorama arrives later through the callback rather than as a return value.
   */
  void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) throws RemoteException;
}
