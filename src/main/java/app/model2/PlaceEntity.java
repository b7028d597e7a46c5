package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.h2_2;

import safeparcel.BaseParcelable;

/**
 * Parcelable place record. The no-argument constructor leaves every field null.
 */
public final class PlaceEntity extends BaseParcelable {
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
        // The value returned here must be passed to the closing call after the last field.
        int start = h2_2.H(parcel, 20293);
        // Tags 2 to 8 identify each field. Readers dispatch on these numbers, so renumbering one
        // changes what they read.
        h2_2.C(parcel, 2, this.address, flags);
        h2_2.D(parcel, 3, this.name);
        h2_2.D(parcel, 4, this.phone);
        h2_2.F(parcel, 5, this.photos, flags);
        h2_2.F(parcel, 6, this.attributions, flags);
        h2_2.E(parcel, 7, this.types);
        h2_2.F(parcel, 8, this.openingHours, flags);
        h2_2.K(parcel, start);
    }
}
