/*
 * Holds a panorama id and a bearing and writes them as SafeParcel fields 2 and 3. The constructor
 * brings any bearing into range, and equals, hashCode and toString all work from these same two
 * values.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

/**
 * Panorama Link.
 */
public final class PanoramaLink extends AbstractSafeParcelable {
  public final String panoId;
  public final float bearing;

  public PanoramaLink(String id, float angle) {
    this.panoId = id;
    // Normalise the bearing into [0, 360).
    angle %= 360.0F;
    // Java's % keeps the sign of the dividend, so a negative angle stays negative here and is then
    // shifted up by 360. For example, -90 gives 270 and 450 gives 90. An angle of 0 becomes 360
    // and then 0 after the final %.
    float f = angle;
    if (angle <= 0.0D)
      f = angle + 360.0F;
    this.bearing = (f % 360.0F);
  }

  public static final Parcelable.Creator<PanoramaLink> CREATOR = new PanoramaLinkCreator();

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof PanoramaLink))
      return false;
    other = (PanoramaLink) other;
    // Bearings are compared by bit pattern, as Float.equals does, so 0.0 and -0.0 differ and NaN
    // equals NaN.
    return (this.panoId.equals(((PanoramaLink) other).panoId)) && (Float.floatToIntBits(this.bearing) == Float.floatToIntBits(((PanoramaLink) other).bearing));
  }

  @Override
  public final int hashCode() {
    Object[] arrayOfObject = new Object[2];
    Float bearingValue = Float.valueOf(this.bearing);
    arrayOfObject[0] = this.panoId;
    arrayOfObject[1] = bearingValue;
    // Hashes the same two values that equals compares, which keeps the two methods consistent.
    // Float's hash is also based on the bit pattern.
    return Arrays.hashCode(arrayOfObject);
  }

  @Override
  public final String toString() {
    Objects.ToStringHelper helper = Objects.toStringHelper(this);
    helper.add("panoId", this.panoId);
    helper.add("bearing", Float.valueOf(this.bearing));
    return helper.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int i = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 2, panoId, false);
    SafeParcelWriter.writeFloat(dest, 3, bearing);
    SafeParcelWriter.finishObjectHeader(dest, i);
  }
}
