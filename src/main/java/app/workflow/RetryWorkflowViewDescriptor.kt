/*
 * Parcelable holder for the three texts of a retry screen. writeToParcel and ParcelCreator must
 * use the same field order: title, then description, then button.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

data class RetryWorkflowViewDescriptor(
    val titleText: String,
    val descriptionText: String,
    val buttonText: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        out.writeString(descriptionText)
        out.writeString(buttonText)
    }

    class ParcelCreator : Parcelable.Creator<RetryWorkflowViewDescriptor> {
        override fun createFromParcel(parcel: Parcel): RetryWorkflowViewDescriptor =
            parcel.run {
                // If a parcel string is read back as null, the !! throws NullPointerException.
                RetryWorkflowViewDescriptor(
                    titleText = readString()!!,
                    descriptionText = readString()!!,
                    buttonText = readString()!!,
                )
            }

        override fun newArray(size: Int): Array<RetryWorkflowViewDescriptor?> = Array(size, { null })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetryWorkflowViewDescriptor> = ParcelCreator()
    }
}
