/*
 * A searched place with an integer id, coordinates, name and address, made Parcelable by hand so
 * it can pass between Android components.
 */
package eu.normelio.module.map.model

import android.os.Parcel
import android.os.Parcelable

data class SearchDestination(
    open var id: Int = 0,
    open var latitude: Double,
    open var longitude: Double,
    open var name: String,
    open var address: String
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(name)
        writeString(address)
    }

    class Creator : Parcelable.Creator<SearchDestination> {
        /**
         * Reads id, latitude, longitude, name and address in the order writeToParcel wrote them.
         * The !! throws if a null string is read.
         */
        override fun createFromParcel(source: Parcel): SearchDestination =
            SearchDestination(
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!
            )
        override fun newArray(size: Int): Array<SearchDestination?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDestination> = Creator()
    }
}
