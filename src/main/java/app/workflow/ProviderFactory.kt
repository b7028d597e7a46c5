/*
 * Builds a new object on every get call from the wrapped provider's value, with kind choosing
 * between an NFC uploader and a navigation instance.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import javax.inject.Provider

internal class ProviderFactory(
    private val provider: Provider<*>,
    private val kind: Int,
) : ApiProvider<Any> {
    override fun get(): Any {
        // kind 0 builds the NFC uploader; any other value builds the navigation
        return when(kind) {
            // The provider's value is cast to match kind, so a mismatch throws ClassCastException.
            0 -> NfcUploader(provider.get() as NfcDataRepository)
            else -> IxsafenNavigation(provider.get() as SchedulersProvider)
        }
    }
}
