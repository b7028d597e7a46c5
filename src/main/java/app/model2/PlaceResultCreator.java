package app.model2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlaceResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstNumber = 0;
        int secondNumber = 0;
        boolean flag = false;
        String firstText = null;
        String secondText = null;
        Point[] points = null;
        AccountInfo accountInfo = null;
        Photo photo = null;
        Review review = null;
        Geometry geometry = null;
        Viewport viewport = null;
        GeoPoint geoPoint = null;
        Contact contact = null;
        PlaceEntity placeEntity = null;
        PlaceDetails placeDetails = null;
        byte[] bytes = null;
        double number = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    firstNumber = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    firstText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    secondText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0005':
                    secondNumber = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0006':
                    points = SafeParcelReader.createTypedArray(parcel, readInt, Point.CREATOR);
                    break;
                case '\u0007':
                    accountInfo = SafeParcelReader.createParcelable(parcel, readInt, AccountInfo.CREATOR);
                    break;
                case '\b':
                    photo = SafeParcelReader.createParcelable(parcel, readInt, Photo.CREATOR);
                    break;
                case '\t':
                    review = SafeParcelReader.createParcelable(parcel, readInt, Review.CREATOR);
                    break;
                case '\n':
                    geometry = SafeParcelReader.createParcelable(parcel, readInt, Geometry.CREATOR);
                    break;
                case '\u000b':
                    viewport = SafeParcelReader.createParcelable(parcel, readInt, Viewport.CREATOR);
                    break;
                case '\f':
                    geoPoint = SafeParcelReader.createParcelable(parcel, readInt, GeoPoint.CREATOR);
                    break;
                case '\r':
                    contact = SafeParcelReader.createParcelable(parcel, readInt, Contact.CREATOR);
                    break;
                case '\u000e':
                    placeEntity = SafeParcelReader.createParcelable(parcel, readInt, PlaceEntity.CREATOR);
                    break;
                case '\u000f':
                    placeDetails = SafeParcelReader.createParcelable(parcel, readInt, PlaceDetails.CREATOR);
                    break;
                case '\u0010':
                    bytes = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case '\u0011':
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0012':
                    number = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlaceResult(firstNumber, firstText, secondText, secondNumber, points, accountInfo, photo, review, geometry, viewport, geoPoint, contact, placeEntity, placeDetails, bytes, flag, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceResult[size];
    }
}
