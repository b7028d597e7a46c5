/*
 * Holds a customer's profile fields and flattens them into an Android Parcel so the object can be
 * passed between components. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two sequences must stay
 * aligned field for field. The optional nested address and SSN details are each preceded by an int
 * marker, 0 for null and 1 for present, which the reader checks before handing off to that nested
 * type's CREATOR.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class PersonalInfo(
    val customerId: String,
    val customerNumber: String,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate?,
    val address: CustomerAddress?,
    val emailAddress: String,
    val mobileNoCountryCode: String,
    val mobileNo: String,
    val clippedPhotoLink: String?,
    val photoLink: String?,
    val preferredLanguage: String?,
    val membershipCode: String?,
    val emailSubscribed: String?,
    val smsSubscribed: String?,
    val ssnInformation: SsnDetails?,
    val allowCarNotifications: String?,
    val allowMobileAppNotifications: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customerId)
        out.writeString(customerNumber)
        out.writeString(firstName)
        out.writeString(lastName)
        // LocalDate has no dedicated Parcel method, so it goes through Java serialization; a null
        // date round-trips as null and is cast back to LocalDate?.
        out.writeSerializable(dateOfBirth)
        // Presence marker: a null address writes only 0 and no nested fields, so the reader must
        // consume this int before any address data.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        out.writeString(emailAddress)
        out.writeString(mobileNoCountryCode)
        out.writeString(mobileNo)
        out.writeString(clippedPhotoLink)
        out.writeString(photoLink)
        out.writeString(preferredLanguage)
        out.writeString(membershipCode)
        out.writeString(emailSubscribed)
        out.writeString(smsSubscribed)
        if (ssnInformation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ssnInformation.writeToParcel(out, flags)
        }
        out.writeString(allowCarNotifications)
        out.writeString(allowMobileAppNotifications)
    }

    /**
     * The Parcelable framework looks up a static field named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalInfo {
            // Arguments are positional, so adding or moving a field on only one side shifts every
            // later value.
            return PersonalInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                if (parcel.readInt() == 0) { null } else { CustomerAddress.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) { null } else { SsnDetails.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
