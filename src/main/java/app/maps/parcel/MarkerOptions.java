/*
 * Holds one marker's options as plain final values read from a parcel, with no behavior of its
 * own; nothing here checks or changes them, so they stay exactly as read.
 */
package app.maps.parcel;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

/** A marker's options as {@link MarkerOptionsCreator} reads them from a parcel. */
public final class MarkerOptions {
  public final LatLng position;
  public final String title;
  public final String snippet;
  public final IBinder positionAnchor;
  public final float anchorU;
  public final float anchorV;
  public final boolean draggable;
  public final boolean visible;
  public final boolean flat;
  public final float angle;
  public final float infoAnchorU;
  public final float infoAnchorV;
  public final float rotation;
  public final float anchor;

  /**
   * Takes all fourteen values in field order. Several neighbours share a type (the anchor floats,
   * the three booleans), so swapped arguments still compile and only show up as wrong marker data.
   */
  public MarkerOptions(
      LatLng position,
      String title,
      String snippet,
      IBinder positionAnchor,
      float anchorU,
      float anchorV,
      boolean draggable,
      boolean visible,
      boolean flat,
      float angle,
      float infoAnchorU,
      float infoAnchorV,
      float rotation,
      float anchor) {
    this.position = position;
    this.title = title;
    this.snippet = snippet;
    this.positionAnchor = positionAnchor;
    this.anchorU = anchorU;
    this.anchorV = anchorV;
    this.draggable = draggable;
    this.visible = visible;
    this.flat = flat;
    this.angle = angle;
    this.infoAnchorU = infoAnchorU;
    this.infoAnchorV = infoAnchorV;
    this.rotation = rotation;
    this.anchor = anchor;
  }
}
