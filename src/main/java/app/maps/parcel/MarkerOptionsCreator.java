/*
 * Decodes marker options from a SafeParcel. The char cast takes each header's low 16 bits as the
 * field id, which selects one of fourteen properties with ids 2 to 15. Unknown ids are skipped by
 * size, and the collected values are then passed to the MarkerOptions constructor.
 */
package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/** Parcelable helper for {@link MarkerOptions}. */
public final class MarkerOptionsCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder positionAnchor = null;
        // These defaults apply to any field the parcel omits. Every float starts at 0.0F except
        // infoAnchorU at 0.5F and rotation at 1.0F. Every boolean starts false, and position,
        // title, snippet and positionAnchor start null. So a parcel holding only field 2 passes
        // visible = false unless field 9 is present.
        float anchor = 0.0F;
        float anchorU = 0.0F;
        float anchorV = 0.0F;
        float angle = 0.0F;
        float infoAnchorV = 0.0F;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float infoAnchorU = 0.5F;
        float rotation = 1.0F;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\002':
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case '\003':
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case '\004':
                    snippet = SafeParcelReader.createString(parcel, header);
                    break;
                case '\005':
                    // Field 5 is kept as a raw IBinder and passed on without conversion.
                    positionAnchor = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\006':
                    anchorU = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\007':
                    anchorV = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\b':
                    draggable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    flat = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\013':
                    angle = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\f':
                    infoAnchorU = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\r':
                    infoAnchorV = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\016':
                    rotation = SafeParcelReader.readFloat(parcel, header);
                    break;
                case '\017':
                    // anchor is declared first among the locals, but as id 15 it is read last and
                    // passed as the last constructor argument.
                    anchor = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order exactly, from id 2 first to id 15 last; for example,
        // angle (id 11) is the tenth argument. Reordering them would silently swap values, because
        // most neighbouring arguments share a type.
        return new MarkerOptions(position, title, snippet, positionAnchor, anchorU, anchorV, draggable, visible, flat, angle, infoAnchorU, infoAnchorV, rotation, anchor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
