/*
 * Carries a booking's payment identifiers and its time window as parcelable web-view data.
 * writeToParcel and createFromParcel must use the same order: three strings, then the start, then
 * the end. Only the start is read back as nullable. The other fields are force-unwrapped, so a
 * null read for any of them throws.
 */
package eu.normelio.module.carsharing.features.borrow

import android.os.Parcel
import android.os.Parcelable
import eu.normelio.module.lynkcotheme.LynkWebViewData
import java.time.LocalDateTime

data class CarSharingPaymentData(
    val evreZaId: String,
    val authorizationId: String,
    val availabilityId: String,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime,
) : LynkWebViewData() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(evreZaId)
        parcel.writeString(authorizationId)
        parcel.writeString(availabilityId)
        // LocalDateTime implements Serializable, so both times go through Java serialization.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
    }

    companion object CREATOR : Parcelable.Creator<CarSharingPaymentData> {
        override fun createFromParcel(parcel: Parcel) = CarSharingPaymentData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as LocalDateTime?,
            parcel.readSerializable()!! as LocalDateTime,
        )

        override fun newArray(size: Int) = arrayOfNulls<CarSharingPaymentData>(size)
    }
}
