package app.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer's tax (social security) number for one market: the number, the id of the identity
 * record that holds it on the server (its type IDTYPE03 is fixed) and the market it belongs to.
 */
data class SsnDetails(
    val ssn: String?,
    val type: Int?,
    val market: Market?
) : Parcelable {

    val ssnNumber: String? get() = ssn

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A 0/1 int says whether the identity id follows; the market goes by its name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ssn)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        out.writeString(market?.name)
    }

    companion object CREATOR : Parcelable.Creator<SsnDetails> {
        override fun createFromParcel(parcel: Parcel): SsnDetails {
            return SsnDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                parcel.readString()?.let { Market.valueOf(it) }
            )
        }

        override fun newArray(size: Int): Array<SsnDetails?> {
            return arrayOfNulls(size)
        }
    }
}
