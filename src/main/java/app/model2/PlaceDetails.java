package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.h2_2;

import safeparcel.BaseParcelable;

/**
 * Parcelable set of place text fields, all Strings, written under tags 2 through 15. The
 * no-argument constructor leaves every field null.
 */
public final class PlaceDetails extends BaseParcelable {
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
     * Parameter order follows tag order in writeToParcel: placeId at tag 2 through plusCode at tag
     * 15.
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

    public PlaceDetails() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Tag 1 is never written here. The returned value must reach the closing call after tag
        // 15.
        int start = h2_2.H(parcel, 20293);
        // Readers dispatch on these tag numbers, so renumbering a field changes which value they
        // receive.
        h2_2.D(parcel, 2, this.placeId);
        h2_2.D(parcel, 3, this.name);
        h2_2.D(parcel, 4, this.address);
        h2_2.D(parcel, 5, this.phoneNumber);
        h2_2.D(parcel, 6, this.internationalPhoneNumber);
        h2_2.D(parcel, 7, this.websiteUri);
        h2_2.D(parcel, 8, this.googleMapsUri);
        h2_2.D(parcel, 9, this.iconUrl);
        h2_2.D(parcel, 10, this.iconBackgroundColor);
        h2_2.D(parcel, 11, this.primaryType);
        h2_2.D(parcel, 12, this.primaryTypeDisplayName);
        h2_2.D(parcel, 13, this.editorialSummary);
        h2_2.D(parcel, 14, this.shortAddress);
        h2_2.D(parcel, 15, this.plusCode);
        h2_2.K(parcel, start);
    }
}
