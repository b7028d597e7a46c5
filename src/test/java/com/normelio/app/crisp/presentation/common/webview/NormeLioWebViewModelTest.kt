/*
 * Checks how NormeLioWebViewModel reacts to the network callback it registers with
 * ConnectivityManager. A reload is signalled through isDoneLoading only when the connection
 * returns after a loss. Clearing refreshPending drops the signal again. The main looper is idled
 * after each callback so the flows settle before they are read.
 */
package com.normelio.app.crisp.presentation.common.webview

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NormeLioWebViewModelTest {

    @Test
    fun aPageIsReloadedOnceTheConnectionIsBackAfterItDropped() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = NormeLioWebViewModel(app)
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() also asserts that building the view model registered exactly one callback.
        val callback = shadowOf(manager).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)

        callback.onAvailable(network)
        idle()
        // A first onAvailable, with no earlier loss, does not ask for a reload.
        assertEquals(false, viewModel.isDoneLoading.value)
        callback.onLost(network)
        idle()
        assertEquals(false, viewModel.isConnected.value)
        assertEquals(false, viewModel.isDoneLoading.value)
        callback.onAvailable(network)
        idle()
        // The connection returned after a loss, so the page is due a reload.
        assertEquals(true, viewModel.isDoneLoading.value)
        // The screen reloads and clears the pending flag: no second reload.
        viewModel.refreshPending.value = false
        idle()
        // With refreshPending false, isDoneLoading goes back to false, so a later check does not
        // reload twice.
        assertEquals(false, viewModel.isDoneLoading.value)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
