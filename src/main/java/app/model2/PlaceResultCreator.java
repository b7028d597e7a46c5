package app.model2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class PlaceResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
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
                    firstNumber = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    firstText = ParcelReader.readString(parcel, readInt);
                    break;
                case '\u0004':
                    secondText = ParcelReader.readString(parcel, readInt);
                    break;
                case '\u0005':
                    secondNumber = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0006':
                    points = ParcelReader.readTypedArray(parcel, readInt, Point.CREATOR);
                    break;
                case '\u0007':
                    accountInfo = ParcelReader.readParcelable(parcel, readInt, AccountInfo.CREATOR);
                    break;
                case '\b':
                    photo = ParcelReader.readParcelable(parcel, readInt, Photo.CREATOR);
                    break;
                case '\t':
                    review = ParcelReader.readParcelable(parcel, readInt, Review.CREATOR);
                    break;
                case '\n':
                    geometry = ParcelReader.readParcelable(parcel, readInt, Geometry.CREATOR);
                    break;
                case '\u000b':
                    viewport = ParcelReader.readParcelable(parcel, readInt, Viewport.CREATOR);
                    break;
                case '\f':
                    geoPoint = ParcelReader.readParcelable(parcel, readInt, GeoPoint.CREATOR);
                    break;
                case '\r':
                    contact = ParcelReader.readParcelable(parcel, readInt, Contact.CREATOR);
                    break;
                case '\u000e':
                    placeEntity = ParcelReader.readParcelable(parcel, readInt, PlaceEntity.CREATOR);
                    break;
                case '\u000f':
                    placeDetails = ParcelReader.readParcelable(parcel, readInt, PlaceDetails.CREATOR);
                    break;
                case '\u0010':
                    bytes = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case '\u0011':
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0012':
                    number = ParcelReader.readDouble(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PlaceResult(firstNumber, firstText, secondText, secondNumber, points, accountInfo, photo, review, geometry, viewport, geoPoint, contact, placeEntity, placeDetails, bytes, flag, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceResult[size];
    }
}
