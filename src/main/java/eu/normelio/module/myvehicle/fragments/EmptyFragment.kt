/*
 * Abstract base for empty-state fragments that watches the active vehicles stream and runs the
 * subclass's onFoundCars action once vehicles appear. Each view creation starts a collection job,
 * held in activeVehiclesListener, that filters emissions by whether the fragment is active and the
 * list is non-empty.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import eu.normelio.module.log.logError
import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.MyCarTags
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.utils.SingletonJob
import eu.normelio.module.myvehicle.utils.fragmentActivePredicate
import eu.normelio.module.shortcuts.ShortcutTags
import androidx.lifecycle.lifecycleScope

abstract class EmptyFragment : BaseFragment(), KoinComponent {

    /**
     * Used only as a log tag: SHORTCUTS_EMPTY maps to the shortcut tag, while EMPTY, any other
     * type and null all map to MyCarTags.EMPTY_VIEW.
     */
    private val emptyTag by lazy {
        when (fragmentType) {
            FragmentType.SHORTCUTS_EMPTY -> ShortcutTags.EMPTY_VIEW
            FragmentType.EMPTY -> MyCarTags.EMPTY_VIEW
            else -> MyCarTags.EMPTY_VIEW
        }
    }

    abstract override val fetchTypes: Collection<FetchType>

    abstract override val fragmentType: FragmentType?

    abstract val onFoundCars: () -> Unit

    val activeVehiclesListener = SingletonJob()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActiveVehicleListener()
    }

    fun setupActiveVehicleListener() {
        // launchWhenCreated keeps the collection suspended while the lifecycle is below CREATED.
        activeVehiclesListener.setJob(lifecycleScope.launchWhenCreated {
            inject<AvailableCarsService>().value.activeVehicles
                .collect { vehicles ->
                    if (fragmentActivePredicate(this@EmptyFragment)) {
                        // Null or empty lists are skipped, so only a list with at least one
                        // vehicle triggers onFoundCars.
                        if (!vehicles.isNullOrEmpty()) {
                            try {
                                onFoundCars.invoke()
                            } catch (e: Exception) {
                                // The exception is logged and not rethrown, so the collection
                                // keeps running for later emissions.
                                logError(MyCarTags.CAR_SELECTION, emptyTag, exception = e) {
                                    "emptyView: activeVehicles navigation failed"
                                }
                            }
                        }
                    }
                }
        })
    }
}
