/*
 * Decodes PolygonOptions from a SafeParcel. Field ids 2 to 12 fill the matching constructor
 * arguments, the holes field is read by hand as a plain list, and unknown ids are skipped by size.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;

/** Parcelable helper for {@link PolygonOptions}. */
public final class PolygonOptionsCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    float strokeWidth = 0.0F;
    int fillColor = 0;
    ArrayList pattern = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // holes starts as an empty list that field 3 fills in place, so it is never null. points and
    // pattern stay null when their fields are absent.
    ArrayList holes = new ArrayList();
    boolean visible = false;
    boolean geodesic = false;
    boolean clickable = false;
    // Numbers and flags missing from the parcel default to 0 or false here. These differ from the
    // no-argument constructor's defaults, such as strokeWidth 10.0f and visible true.
    float zIndex = 0.0F;
    int strokeColor = 0;
    int jointType = 0;
    ArrayList points = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
          break;
        case '\003':
          // The class loader lets Parcel.readList rebuild the nested point lists and the LatLng
          // values inside them.
          ClassLoader classLoader = PolygonOptionsCreator.class.getClassLoader();
          int size = SafeParcelReader.readSize(parcel, header);
          int start = parcel.dataPosition();
          // A size of 0 means the field has no data, so the list stays empty. Otherwise readList
          // runs and the position is then set to start + size, so the next header is read from the
          // field's end. For example, a field starting at offset 100 with size 64 resumes at 164.
          if (size != 0)
          {
            parcel.readList(holes, classLoader);
            parcel.setDataPosition(start + size);
          }
          break;
        case '\004':
          strokeWidth = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\005':
          strokeColor = SafeParcelReader.readInt(parcel, header);
          break;
        case '\006':
          fillColor = SafeParcelReader.readInt(parcel, header);
          break;
        case '\007':
          zIndex = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\b':
          visible = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\t':
          geodesic = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\n':
          clickable = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\013':
          jointType = SafeParcelReader.readInt(parcel, header);
          break;
        case '\f':
          pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, jointType, pattern);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PolygonOptions[size];
  }
}
