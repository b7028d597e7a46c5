/*
 * Destination coordinates plus a footer title, made Parcelable by hand so the object can travel in
 * Android bundles and intents.
 */
package eu.normelio.module.map.model

import android.os.Parcel
import android.os.Parcelable

data class MapDestinationData(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var footerNameTitle: String = ""
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeDouble(latitude)
        writeParcel.writeDouble(longitude)
        writeParcel.writeString(footerNameTitle)
    }

    class Creator : Parcelable.Creator<MapDestinationData> {
        /**
         * Reads fields in the same order writeToParcel wrote them: latitude, then longitude, then
         * title. Reordering either side silently swaps values.
         */
        override fun createFromParcel(source: Parcel): MapDestinationData =
            MapDestinationData(source.readDouble(), source.readDouble(), source.readString()!!)

        override fun newArray(size: Int): Array<MapDestinationData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapDestinationData> = Creator()
    }
}
