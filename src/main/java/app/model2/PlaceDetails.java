/*
 * Mutable record of fourteen text fields describing a place, serialized into a Parcel with
 * safe-parcel field ids 2 through 15 in declaration order. PlaceResultCreator reads it back
 * through CREATOR, nested inside a place result under field 15. Fields can be set through the full
 * constructor or assigned directly after the no-argument constructor.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PlaceDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceDetails> CREATOR = new PlaceDetailsCreator();
    public String placeId;
    public String name;
    public String address;
    public String phoneNumber;
    public String internationalPhoneNumber;
    public String websiteUri;
    public String googleMapsUri;
    public String iconUrl;
    public String iconBackgroundColor;
    public String primaryType;
    public String primaryTypeDisplayName;
    public String editorialSummary;
    public String shortAddress;
    public String plusCode;
    /**
     * Parameter order matches field order and field id order, so id n+1 holds the nth parameter;
     * for example plusCode, the fourteenth, is written as id 15.
     */
    public PlaceDetails(String placeId, String name, String address, String phoneNumber, String internationalPhoneNumber, String websiteUri, String googleMapsUri, String iconUrl, String iconBackgroundColor, String primaryType, String primaryTypeDisplayName, String editorialSummary, String shortAddress, String plusCode) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.internationalPhoneNumber = internationalPhoneNumber;
        this.websiteUri = websiteUri;
        this.googleMapsUri = googleMapsUri;
        this.iconUrl = iconUrl;
        this.iconBackgroundColor = iconBackgroundColor;
        this.primaryType = primaryType;
        this.primaryTypeDisplayName = primaryTypeDisplayName;
        this.editorialSummary = editorialSummary;
        this.shortAddress = shortAddress;
        this.plusCode = plusCode;
    }

    /**
     * Leaves every field null; writeToParcel then omits each null field from the parcel rather
     * than writing it.
     */
    public PlaceDetails() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the size slot that finishObjectHeader fills in, so every
        // write must sit between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The false argument skips null strings entirely; id 1 is never used, and reusing or
        // reordering ids would change what readers receive.
        SafeParcelWriter.writeString(parcel, 2, this.placeId, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeString(parcel, 4, this.address, false);
        SafeParcelWriter.writeString(parcel, 5, this.phoneNumber, false);
        SafeParcelWriter.writeString(parcel, 6, this.internationalPhoneNumber, false);
        SafeParcelWriter.writeString(parcel, 7, this.websiteUri, false);
        SafeParcelWriter.writeString(parcel, 8, this.googleMapsUri, false);
        SafeParcelWriter.writeString(parcel, 9, this.iconUrl, false);
        SafeParcelWriter.writeString(parcel, 10, this.iconBackgroundColor, false);
        SafeParcelWriter.writeString(parcel, 11, this.primaryType, false);
        SafeParcelWriter.writeString(parcel, 12, this.primaryTypeDisplayName, false);
        SafeParcelWriter.writeString(parcel, 13, this.editorialSummary, false);
        SafeParcelWriter.writeString(parcel, 14, this.shortAddress, false);
        SafeParcelWriter.writeString(parcel, 15, this.plusCode, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
