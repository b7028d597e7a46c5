/*
 * Declares what the host app supplies to this module: an id token, an account id, Koin modules,
 * localized strings and a lifecycle-bound digital key fetch that reports through success or error
 * callbacks.
 */
package eu.normelio.module.evreza.external

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import org.koin.core.module.Module

interface Dependencies {
    val idToken: String
    val koinModules: List<Module>
    val accountId: String
    fun lynkLocalizedStringForKey(stringId: Int, vararg formatArgs: Any?): String
    fun getDigitalKeys(lifecycleOwner: LifecycleOwner, onSuccess: Consumer<List<EvreZaInfoResponse>>, onError: Consumer<Any?>)
}
