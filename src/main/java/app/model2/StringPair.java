package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPair extends AbstractSafeParcelable {

  public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

  public final String key;
  public final String value;

  public StringPair(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Writes the contents of this object into a {@link Parcel}.
   *
   * @param dest the parcel in which to write the contents of this object
   * @param flags additional flags about how to write the object
   */
  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    // The value returned here is passed to the final call, so field writes must stay between the
    // two.
    final int start = SafeParcelWriter.beginObjectHeader(dest);
    // Key is written under id 1 and value under id 2; readers match on these ids.
    SafeParcelWriter.writeString(dest, 1, key, false);
    SafeParcelWriter.writeString(dest, 2, value, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
