package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Each factory method returns its camera update as a IObjectWrapper. That is the type
 * MapDelegate.moveCamera and animateCamera accept.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
  IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;
  
  IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;
  
  IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
  
  /**
   * Same as newLatLngBounds, but with an explicit width and height.
   */
  IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
  
  IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
