package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.ParcelWriter;
import app.parcel.BaseParcelable;

public final class AccountInfo extends BaseParcelable {

    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();

    public int code;

    public String note;

    public String subtitle;

    public String title;

    public AccountInfo() {
    }

    /**
     * Field ids 2 to 5 must stay in step with AccountInfoCreator. Title, subtitle and note are
     * written in that order, not in declaration order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, code);
        ParcelWriter.writeString(parcel, 3, title);
        ParcelWriter.writeString(parcel, 4, subtitle);
        ParcelWriter.writeString(parcel, 5, note);
        // Closes the header that beginHeader opened, so it must come after every field write.
        ParcelWriter.finishHeader(parcel, pos);
    }

    public AccountInfo(int code, String title, String subtitle, String note) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
    }
}
