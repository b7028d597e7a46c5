package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.h2_2;

import safeparcel.BaseParcelable;

public final class ErrorStatus extends BaseParcelable {
    /**
     * Parcelable pair of a status code and a message.
     */
    public static final Parcelable.Creator<ErrorStatus> CREATOR = new ErrorStatusCreator();
    public final int code;
    public final String message;

    public ErrorStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // code goes under tag 1 and message under tag 2. Readers match fields by these numbers.
        int start = h2_2.H(parcel, 20293);
        h2_2.z(parcel, 1, this.code);
        h2_2.D(parcel, 2, this.message);
        h2_2.K(parcel, start);
    }
}
