/*
 * Declares the binder interface for a street view fragment. It has lifecycle calls carrying Bundle
 * state, getView returning an IObjectWrapper, an onEnterAmbient event, and getMapAsync delivering
 * its result through a FeatureFlagRepository callback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface StreetViewFragmentDelegate extends IInterface {
  /**
   * Returns the view wrapped as a IObjectWrapper.
   */
  IObjectWrapper getView() throws RemoteException;
  
  void onCreate(Bundle savedInstanceState) throws RemoteException;
  
  void onDestroy() throws RemoteException;

  /**
   * Among the lifecycle interfaces in this package, only this one declares onEnterAmbient.
   */
  void onEnterAmbient() throws RemoteException;
  
  /**
   * Takes only a Bundle, while MapFragmentDelegate.onInflate also takes the activity.
   */
  void onInflate(Bundle bundle) throws RemoteException;
  
  void onLowMemory() throws RemoteException;
  
  void onPause() throws RemoteException;
  
  void onResume() throws RemoteException;
  
  void onSaveInstanceState(Bundle outState) throws RemoteException;
  
  void onStart() throws RemoteException;
  
  void onStop() throws RemoteException;
  
  /**
   * Uses the same FeatureFlagRepository callback type as MapViewDelegate.getMapAsync.
   */
  void getMapAsync(FeatureFlagRepository callback) throws RemoteException;
}
