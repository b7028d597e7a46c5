/*
 * Describes the proof-of-address screen, which opens the host fragment with a fixed request key.
 * The screen carries no state. Its parcel form is one int, written by writeToParcel and read back
 * and ignored by the creator, which always builds a fresh instance.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment

internal class PoaScreen: Screen {

    override fun createFragment(): Fragment {
        return PoaHostFragment.createInstance(REQUEST_KEY)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads exactly one int.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoaScreen> = PoaScreenCreator()

        const val REQUEST_KEY = "request_key_poa"
    }

    class PoaScreenCreator : Parcelable.Creator<PoaScreen> {
        override fun createFromParcel(source: Parcel): PoaScreen {
            source.readInt()
            return PoaScreen()
        }

        override fun newArray(size: Int): Array<PoaScreen?> {
            return arrayOfNulls(size)
        }
    }
}
