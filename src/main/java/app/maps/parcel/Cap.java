package app.maps.parcel;

import android.os.IBinder;

/**
 * The look of the end of a line: its type (1 square, 2 round, as SquareCap and RoundCap give it),
 * and for a cap drawn from a bitmap, the bitmap's binder and the line width it was drawn for.
 */
public class Cap {
  public final int type;

  public final IBinder bitmap;

  public final Float bitmapRefWidth;

  protected Cap(int type, IBinder bitmap, Float bitmapRefWidth) {
    this.type = type;
    this.bitmap = bitmap;
    this.bitmapRefWidth = bitmapRefWidth;
  }
}
