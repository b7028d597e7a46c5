package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The look of the end of a line: its type (0 butt, 1 square, 2 round, as ButtCap, SquareCap and
 * RoundCap give it), and for a cap drawn from a bitmap, the bitmap's binder and the line width it
 * was drawn for.
 */
public class Cap extends AbstractSafeParcelable {
  public final int type;

  public final IBinder bitmap;

  public final Float bitmapRefWidth;

  protected Cap(int type, IBinder bitmap, Float bitmapRefWidth) {
    this.type = type;
    this.bitmap = bitmap;
    this.bitmapRefWidth = bitmapRefWidth;
  }

  public static final Parcelable.Creator<Cap> CREATOR = new CapCreator();

  /** The cap as a polyline writes it into its parcel. */
  public final Cap toParcelable() {
    return this;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Fields 2 to 4 must match the cases in CapCreator; a null bitmap or width is left out.
    SafeParcelWriter.writeInt(parcel, 2, type);
    SafeParcelWriter.writeIBinder(parcel, 3, bitmap, false);
    SafeParcelWriter.writeFloatObject(parcel, 4, bitmapRefWidth, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
