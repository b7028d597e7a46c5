/*
 * Base for the module's screens. It inflates the layout from layoutResourceId and ties backend
 * polling to the fragment lifecycle. onResume asks the BackendPoller to run doPoll, which
 * subclasses override, and keeps the stop callback it returns. onPause invokes that callback and
 * clears it, so polling runs only while the fragment is resumed. Services come from Koin
 * injection, and the coordinator comes from the enclosing base fragment.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.MyCarComponent
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.backend.BackendPoller
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.uiModelContext
import eu.normelio.module.permissions.api.PermissionsService
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {
    companion object {
        internal const val POLLING_FREQUENCY: Long = 5_000
    }

    /**
     * Stop handle returned by the poller; while it is null, stopPolling does nothing.
     */
    var stopPolling: (() -> Unit)? = null

    open val fetchTypes: Collection<FetchType> = emptyList()

    val uiContext: UiModelContext by uiModelContext()
    val myCarComponent: MyCarComponent by inject()
    private val permissionsService: PermissionsService by inject()
    val backendPoller: BackendPoller by inject()
    /**
     * Null when getMyVehicleBaseFragment finds no enclosing base fragment, so navigation calls
     * must be null-safe.
     */
    val coordinator: CoordinatorPattern?
        get() = getMyVehicleBaseFragment(this)?.coordinator


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ) = inflater.inflate(layoutResourceId(), container, false)

    override fun onPause() {
        super.onPause()
        stopPolling()
    }

    override fun onResume() {
        super.onResume()
        startPolling()
    }

    open suspend fun doPoll(scope: CoroutineScope) {
    }

    fun startPolling() {
        // Inside the lambda, this is the poller's CoroutineScope rather than the fragment, and
        // doPoll receives it.
        stopPolling = backendPoller.poll(this) {
            doPoll(this)
        }
    }

    fun stopPolling() {
        stopPolling?.invoke()
        // Clearing after invoking means a second stop, such as onPause after a manual stopPolling,
        // never runs the same handle twice.
        stopPolling = null
    }

    abstract fun layoutResourceId(): Int
    abstract val fragmentType: FragmentType?
}
