package workflowevents

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.workflow.NonNavigableScreen

/**
 * The workflow's screen while a capture activity runs over it: an empty fragment that back
 * navigation and the toolbar title skip.
 */
object CaptureScreen : NonNavigableScreen {

    override fun createFragment(): Fragment = Fragment()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR: Parcelable.Creator<CaptureScreen> = object : Parcelable.Creator<CaptureScreen> {
        override fun createFromParcel(source: Parcel) = CaptureScreen

        override fun newArray(size: Int): Array<CaptureScreen?> = arrayOfNulls(size)
    }
}
