/*
 * Holds a car membership and passes it between Android components as a Parcelable. writeToParcel
 * and createFromParcel must handle the fields in the same order. The blank-VIN check in init also
 * runs when a membership is read back from a parcel.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

data class Membership(
		val vin: String?,
		val membershipType: MembershipType,
		var licensePlate: String?,
		val cancellationPending: Boolean?
) : Parcelable {
	init {
		require(vin == null || vin.isNotBlank()) { "VIN is blank" }
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(vin)
		out.writeString(membershipType.name)
		out.writeString(licensePlate)
		// A nullable Boolean is written as two ints: 0 for null, or 1 followed by the value, so
		// false writes 1,0.
		if (cancellationPending == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeInt(if (cancellationPending) 1 else 0)
		}
	}

	class MembershipCreator : Parcelable.Creator<Membership> {

		override fun createFromParcel(parcel: Parcel) =
				Membership(
						parcel.readString(),
						MembershipType.valueOf(parcel.readString()!!),
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readInt() != 0)

		override fun newArray(size: Int) = arrayOfNulls<Membership>(size)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Membership> = MembershipCreator()
	}
}
