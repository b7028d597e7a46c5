/*
 * Parcelable payload with no fields, passed to newIntentBookingRequestFlow and returned on
 * success; its parcel form is one int.
 */
package eu.normelio.module.lynkcotheme

import android.os.Parcel
import android.os.Parcelable

open class LynkWebViewData() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LynkWebViewData> {
        override fun createFromParcel(parcel: Parcel): LynkWebViewData {
            // The int is read and discarded, so each unparceled object is a new empty instance.
            parcel.readInt()
            return LynkWebViewData()
        }

        override fun newArray(size: Int): Array<LynkWebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
