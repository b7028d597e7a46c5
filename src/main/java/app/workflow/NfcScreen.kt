package app.workflow

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

/**
 * The document task's NFC screen: reads the chip of a [documentType] document whose
 * [nfcProperties] the service gave; its result comes back under [REQUEST_KEY] as the flow's
 * NfcResultEvent.
 */
internal class NfcScreen(
    val documentType: DocumentType,
    val nfcProperties: NfcProperties,
) : Screen {

    override fun createFragment(): Fragment =
        NfcHostFragment.createInstance(REQUEST_KEY, documentType, nfcProperties)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentType.name)
        dest.writeInt(if (nfcProperties.isNfcSupported) 1 else 0)
    }

    companion object {
        const val REQUEST_KEY = "request_key_nfc_flow"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NfcScreen> {
            override fun createFromParcel(source: Parcel) =
                NfcScreen(DocumentType.valueOf(source.readString()!!), NfcProperties(source.readInt() == 1))

            override fun newArray(size: Int): Array<NfcScreen?> = arrayOfNulls(size)
        }
    }
}
