/*
 * Hosts a nested navigation graph for the car screens. The fragment is built through create(),
 * which stores a module name and a graph id in its arguments. On view creation it restarts the
 * injected MyCarComponent, inflates a layout holding a NavHostFragment and sets that host's graph
 * from the stored id. On each start it registers itself as the primary navigation fragment of its
 * parent manager. A PakUiSetup is created on demand and cached once creation succeeds.
 */
package eu.normelio.module.myvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.impl.outputters.AnalyticsTags
import eu.normelio.module.log.logError
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.coordinator.MyVehicleCoordinator
import eu.normelio.module.myvehicle.utils.PakUiSetup
import eu.normelio.module.myvehicle.utils.invokeIfContextActive
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

open class MyVehicleBaseFragment : Fragment(), KoinComponent {

    companion object {
        const val ARGS_GRAPH_ID = "MC_GRAPH_ID"
        const val ARGS_MODULE = "MC_MODULE"
        const val fragmentTag = "MYVEHICLE_BASEFRAG"

        /**
         * The module travels as its enum name string, which Module.parse turns back into the enum.
         */
        fun create(
            module: Module,
            graphId: Int
        ) = MyVehicleBaseFragment().apply {
            arguments = bundleOf(
                ARGS_MODULE to module.toString(),
                ARGS_GRAPH_ID to graphId,
            )
        }
    }

    /**
     * Read this only after the layout with R.id.myVehicleNavHost is inflated; before that
     * findFragmentById yields null and the cast throws.
     */
    val navController: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.myVehicleNavHost) as NavHostFragment).navController
    }

    /**
     * Resolving it touches navController and requireActivity(), so the same timing rule as
     * navController applies.
     */
    open val coordinator: CoordinatorPattern by lazy {
        MyVehicleCoordinator(navController, requireActivity())
    }

    val module: Module? get() = Module.parse(arguments?.getString(ARGS_MODULE))

    internal var pakUiSetup: PakUiSetup? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    val graphId: Int? get() = arguments?.getInt(ARGS_GRAPH_ID)

    enum class Module {
        MY_CAR, SHORTCUTS;

        companion object {
            /**
             * valueOf matches the exact name, so "SHORTCUTS" gives SHORTCUTS while "shortcuts" or
             * any unknown text gives null.
             */
            fun parse(value: String?): Module? =
                value?.let {
                    try {
                        valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }
        }
    }

    fun layoutResId(): Int = R.layout.fragment_my_vehicle_base

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, before inflation.
        startMyCar()
        return inflater.inflate(layoutResId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        invokeIfContextActive {
            try {
                parentFragmentManager
                    .beginTransaction()
                    .setPrimaryNavigationFragment(this@MyVehicleBaseFragment)
                    .commit()
            } catch (e: Exception) {
                logError(MyCarTags.NAVIGATION, Tags.CLOUD_UPLOAD, exception = e) {
                    "Failed to set PrimaryNavigationFragment on attached fragment"
                }
            }
        }
    }

    open fun startMyCar() {
        // The component is resolved from Koin only when restart() first reads it.
        val myCarComponent by inject<MyCarComponent>()
        myCarComponent.restart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws unless arguments were set, as create() does.
        navController.setGraph(graphId!!)
    }

    /**
     * A null result is logged and not cached, so each later call tries again.
     */
    fun getPakUiSetup(): PakUiSetup? {
        return pakUiSetup ?: run {
            PakUiSetup.tryCreateAndConnect(fragment = this).apply {
                if (this == null) logPakSetupFailed()
                else pakUiSetup = this
            }
        }
    }

    private fun logPakSetupFailed() {
        logError(Tags.CLOUD_UPLOAD, AnalyticsTags.myCarPakFailedSetup) {
            "Failed connecting PAK to fragment. Fragment lifecycleState: " + this.lifecycle.currentState
        }
    }
}
