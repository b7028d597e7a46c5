package app.profile

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer's postal address as the profile holds it (GetCustomerDataResponse's street,
 * apartment, city, postal code, country code and id). The address form edits a copy: the postcode
 * as typed and the country of the market picked, whose id the form calls its pudo region and whose
 * code its region code.
 */
data class CustomerAddress(
    var street: String?,
    var city: String?,
    var countryCode: String?,
    var countryId: String?,
    var postalCode: String?,
    var apartment: String?
) : Parcelable {

    var postcode: String?
        get() = postalCode
        set(value) { postalCode = value }

    val postCode: String? get() = postalCode

    var pudoRegion: String?
        get() = countryId
        set(value) { countryId = value }

    val regionCode: String? get() = countryCode

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the fields back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(city)
        out.writeString(countryCode)
        out.writeString(countryId)
        out.writeString(postalCode)
        out.writeString(apartment)
    }

    companion object CREATOR : Parcelable.Creator<CustomerAddress> {
        override fun createFromParcel(parcel: Parcel): CustomerAddress {
            return CustomerAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerAddress?> {
            return arrayOfNulls(size)
        }
    }
}
