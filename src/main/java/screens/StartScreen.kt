/*
 * Opens the capture flow with a new welcome fragment on each call and parcels as nothing, so
 * unparcelling hands back the one shared instance.
 */
package screens

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.welcome.WelcomeFragment

/** The capture flow's first screen, its welcome page; one shared [INSTANCE], as it holds no state. */
class StartScreen : Screen {

    override fun createFragment(): Fragment = WelcomeFragment()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val INSTANCE = StartScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<StartScreen> = object : Parcelable.Creator<StartScreen> {
            // No fields were written, so none are read and the shared instance is returned.
            override fun createFromParcel(source: Parcel): StartScreen = INSTANCE

            override fun newArray(size: Int): Array<StartScreen?> = arrayOfNulls(size)
        }
    }
}
