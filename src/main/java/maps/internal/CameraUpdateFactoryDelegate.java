package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.WrappedView;

/**
 * Each factory method returns its camera update as a WrappedView. That is the type
 * MapDelegate.moveCamera and animateCamera accept.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
  WrappedView newCameraPosition(CameraPosition cameraPosition) throws RemoteException;
  
  WrappedView newLatLng(LatLng latLng) throws RemoteException;
  
  WrappedView newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
  
  /**
   * Same as newLatLngBounds, but with an explicit width and height.
   */
  WrappedView newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
  
  WrappedView newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
