/*
 * Rebuilds a PlaceDetails from a SafeParcel. All fourteen fields are strings that start as null;
 * the loop reads each known id into its local, and one constructor call at the end hands them over
 * in declaration order. Every field is read the same way, so a field its writer left out reaches
 * the constructor as null.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a PlaceDetails from the ids its writeToParcel writes (2 placeId, 3 name, 4 address, 5 phoneNumber, 6 internationalPhoneNumber, 7 websiteUri, 8 googleMapsUri, 9 iconUrl, 10 iconBackgroundColor, 11 primaryType, 12 primaryTypeDisplayName, 13 editorialSummary, 14 shortAddress, 15 plusCode); an absent id leaves its
 * field at the default.
 */
public final class PlaceDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String placeId = null;
        String name = null;
        String address = null;
        String phoneNumber = null;
        String internationalPhoneNumber = null;
        String websiteUri = null;
        String googleMapsUri = null;
        String iconUrl = null;
        String iconBackgroundColor = null;
        String primaryType = null;
        String primaryTypeDisplayName = null;
        String editorialSummary = null;
        String shortAddress = null;
        String plusCode = null;
        // dataPosition advances as each reader consumes a field, and the loop ends once it reaches
        // end. A parcel that holds only the header makes no pass and builds an object whose fields
        // are all null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The switch compares only the header's low 16 bits, the id. For example, a header
            // whose low bits are 7 fills websiteUri, whatever size the high bits give.
            switch ((char) header) {
                case 2:
                    placeId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    internationalPhoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    websiteUri = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    googleMapsUri = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    iconUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    iconBackgroundColor = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    primaryType = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    primaryTypeDisplayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    editorialSummary = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    shortAddress = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    plusCode = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids, including 1 and any id above 15, are skipped by the size in their
                // header instead of failing the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the PlaceDetails constructor. All of them are Strings, so
        // swapping two here would still compile and would exchange those fields.
        return new PlaceDetails(placeId, name, address, phoneNumber, internationalPhoneNumber, websiteUri, googleMapsUri, iconUrl, iconBackgroundColor, primaryType, primaryTypeDisplayName, editorialSummary, shortAddress, plusCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceDetails[size];
    }
}
