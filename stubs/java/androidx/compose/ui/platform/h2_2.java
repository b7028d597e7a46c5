/*
 * Stand-in for a shrunk library helper under the name the app's code uses (no served artifact
 * exposes it): the writing side of Play services' safe-parcel format, as the map model classes of
 * app/maps/parcel write themselves (PlaceLocation, PolygonOptions, PanoramaLink, BinderWrapper). A field is its id with its
 * length (or the object's header, id 20293, whose length the finish fills in) and its value; the
 * values go through play-services-basement's SafeParcelWriter, a null leaving its field out.
 */
package androidx.compose.ui.platform;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class h2_2 {

    private h2_2() {
    }

    /** Starts the field (or object) [id] whose length K writes once it is known; returns where its value starts. */
    public static int H(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what H started at [start]: writes its length before it. */
    public static void K(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void D(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void C(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void y(Parcel parcel, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static void w(Parcel parcel, int id, float value) {
        SafeParcelWriter.writeFloat(parcel, id, value);
    }

    public static void z(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void r(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    @SuppressWarnings("unchecked")
    public static void G(Parcel parcel, int id, List values) {
        SafeParcelWriter.writeTypedList(parcel, id, values, false);
    }
}
