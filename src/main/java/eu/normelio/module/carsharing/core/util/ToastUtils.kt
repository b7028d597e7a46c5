/*
 * Shows user-facing error feedback for car-sharing screens: short toasts and error snackbars.
 * Every snackbar path ends in one configuring method that sets the title, description, a localized
 * dismiss action and the error type, then shows it. Titles and descriptions come from a
 * RequestError through getErrorMessages or from the fixed no-network texts, both as (title,
 * description) pairs.
 */
package eu.normelio.module.carsharing.core.util

import android.content.Context
import android.widget.Toast

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.util.getErrorMessages
import eu.normelio.module.lynkcotheme.LynkSnackbar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object ToastUtils : KoinComponent {

    private val carSharing by inject<CarSharing>()

    /**
     * First is the title, second the description, matching how showErrorSnackbar reads the pair.
     */
    fun getNoNetworkMessages(): Pair<String, String> = Pair(
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_no_internet_connection),
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_check_your_network)
    )

    fun showErrorSnackbar(snackbar: LynkSnackbar?, error: RequestError?) {
        val errorMessages = getErrorMessages(error)
        showErrorSnackbar(snackbar, errorMessages.first, errorMessages.second)
    }

    fun showNoNetworkSnackbar(snackbar: LynkSnackbar?) {
        val noNetworkMessages = getNoNetworkMessages()
        showErrorSnackbar(snackbar, noNetworkMessages.first, noNetworkMessages.second)
    }

    /**
     * A null message shows nothing.
     */
    fun showToast(context: Context, message: String?) {
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    fun showErrorSnackbar(snackbar: LynkSnackbar?, title: String, description: String) {
        // A null snackbar makes this a no-op; show() runs last so it displays with all fields
        // already set.
        snackbar?.run {
            text(title)
            description(description)
            action(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_dismiss))
            type(LynkSnackbar.Type.ERROR)
            show()
        }
    }
}
