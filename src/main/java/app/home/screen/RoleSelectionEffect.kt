/*
 * Keeps any role already selected and fills only an empty selection with the given role;
 * establishPakBTConnection still receives the given role's VIN, even when another role stays
 * selected.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import com.normelio.app.crisp.data.user.CarRole
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

private fun CoroutineScope.roleSelectionEffect(
    it: CarRole?,
    selectedCarRole: MutableState<CarRole?>,
    establishPakBTConnection: (vin: String) -> Unit
) {
    selectedCarRole.value = selectedCarRole.value ?: it

    it?.vin?.let {
        Logger2.log("carRoles PAK establish BT connection")
        establishPakBTConnection(it)
    }
}
