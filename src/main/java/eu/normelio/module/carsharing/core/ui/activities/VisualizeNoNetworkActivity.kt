/*
 * Base activity that reacts to the app-wide network state: while the state is NOT_CONNECTED a
 * no-network snackbar is shown, and any other state dismisses it.
 */
package eu.normelio.module.carsharing.core.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.core.AppBootstrap
import app.core.ConnectivityLiveData

import eu.normelio.module.carsharing.core.util.ToastUtils
import eu.normelio.module.lynkcotheme.LynkSnackbar

open class VisualizeNoNetworkActivity: AppCompatActivity() {

    private var noNetworkSnackbar: LynkSnackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using this activity as the observer's owner ties updates to its lifecycle.
        AppBootstrap.NetworkStateProxy.mLiveData.observe(this) {
            if (it == ConnectivityLiveData.ConnectionState.NOT_CONNECTED) {
                // The snackbar is created once, on the first disconnect, anchored to the content
                // view, and reused after that.
                if (noNetworkSnackbar == null) {
                    noNetworkSnackbar =
                        LynkSnackbar.make(findViewById(android.R.id.content))
                }
                ToastUtils.showNoNetworkSnackbar(noNetworkSnackbar)
            } else {
                // Does nothing if no disconnect has happened yet.
                noNetworkSnackbar?.dismiss()
            }
        }
    }
}
