package app.workflow

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionFragment

/**
 * The document task's first screen: the issuing country's selection. Its choice comes back under
 * [REQUEST_KEY], which RequestResultListener turns into FlowEvent.CountrySelected.
 */
internal class ScheduleRecorder : Screen {

    override fun createFragment(): Fragment = CountrySelectionFragment.createInstance(REQUEST_KEY)

    override fun describeContents() = 0

    /** The screen holds no state, so nothing is written. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        const val REQUEST_KEY = "request_key_country_selection_screen"

        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleRecorder> = object : Parcelable.Creator<ScheduleRecorder> {
            override fun createFromParcel(source: Parcel): ScheduleRecorder = ScheduleRecorder()

            override fun newArray(size: Int): Array<ScheduleRecorder?> = arrayOfNulls(size)
        }
    }
}
