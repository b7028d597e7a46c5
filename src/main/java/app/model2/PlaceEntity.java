/*
 * Mutable place record of an address, name, phone and arrays of photos, account info, type strings
 * and opening hours, written to a Parcel as safe-parcel ids 2 to 8. PlaceResultCreator reads it
 * nested in a place result under field 14.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PlaceEntity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new PlaceEntityCreator();
    public PlaceAddress address;
    public String name;
    public String phone;
    public Photo[] photos;
    public AccountInfo[] attributions;
    public String[] types;
    public OpeningHours[] openingHours;

    public PlaceEntity(PlaceAddress address, String name, String phone, Photo[] photos, AccountInfo[] attributions, String[] types, OpeningHours[] openingHours) {
        this.address = address;
        this.name = name;
        this.phone = phone;
        this.photos = photos;
        this.attributions = attributions;
        this.types = types;
        this.openingHours = openingHours;
    }

    public PlaceEntity() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The caller's flags are passed on to the nested address and the typed-array elements,
        // which write themselves inside this object's header.
        SafeParcelWriter.writeParcelable(parcel, 2, this.address, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeString(parcel, 4, this.phone, false);
        // With false, a null array writes no field; a non-null array is written element by element
        // through each element's own parceling.
        SafeParcelWriter.writeTypedArray(parcel, 5, this.photos, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.attributions, flags, false);
        SafeParcelWriter.writeStringArray(parcel, 7, this.types, false);
        SafeParcelWriter.writeTypedArray(parcel, 8, this.openingHours, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
