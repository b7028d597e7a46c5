/*
 * Decodes PolylineOptions from a SafeParcel. Field ids 2 to 13 fill the matching constructor
 * arguments in order: caps are built through Cap.CREATOR, the pattern and spans are read as typed
 * lists, and unknown ids are skipped by size.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;

/** Parcelable helper for {@link PolylineOptions}. */
public final class PolylineOptionsCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Absent object fields stay null. The constructor then keeps its ButtCap and empty-span
    // defaults, but stores null points and pattern as given.
    ArrayList points = null;
    Cap startCap = null;
    Cap endCap = null;
    ArrayList pattern = null;
    ArrayList spans = null;
    // Absent numbers and flags become 0 or false, not the class's field defaults. So a parcel
    // carrying only points yields width 0.0 and visible false, rather than 10.0 and true.
    float width = 0.0F;
    float zIndex = 0.0F;
    int color = 0;
    boolean visible = false;
    boolean geodesic = false;
    boolean clickable = false;
    int jointType = 0;

    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
          break;
        case '\003':
          width = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\004':
          color = SafeParcelReader.readInt(parcel, header);
          break;
        case '\005':
          zIndex = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\006':
          visible = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\007':
          geodesic = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\b':
          clickable = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\t':
          startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
          break;
        case '\n':
          endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
          break;
        case '\013':
          jointType = SafeParcelReader.readInt(parcel, header);
          break;
        case '\f':
          pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
          break;
        case '\r':
          spans = SafeParcelReader.createTypedList(parcel, header, StyleSpan.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if the loop did not finish exactly at the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PolylineOptions[size];
  }
}
