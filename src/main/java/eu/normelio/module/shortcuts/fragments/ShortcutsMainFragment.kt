/*
 * Shows a swipeable carousel of the active vehicles above a single-car child fragment, and keeps
 * the pager position, the selected car and a set of overlay views in step. Each resume starts two
 * collectors, one for the active vehicle list and one for the selected vin, and then resolves the
 * current list once. resolveVehicles fills the adapter and moves the pager. resolveAutoSelectedCar
 * moves the pager to the selected vin and then hands over to enterLoadingStateAndStartPoll, which
 * waits for any running launch-all job before polling starts. Page-change callbacks switch to a
 * pending state while the user drags, and after the pager settles on another car they select it
 * after a delay. setUiState turns each state into the visibility of five views.
 */
package eu.normelio.module.shortcuts.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView

import eu.normelio.module.log.logError
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.activeVehiclesInfoOf
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.fragments.BaseFragment
import eu.normelio.module.myvehicle.fragments.MainViewFragment.UiState
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.utils.SingletonJob
import eu.normelio.module.myvehicle.utils.carcarousel.CarPositionResolver
import eu.normelio.module.myvehicle.utils.invokeIfContextActive
import eu.normelio.module.myvehicle.utils.launchWhenAtLeast
import eu.normelio.module.myvehicle.utils.postOnMainIfActive
import eu.normelio.module.myvehicle.utils.view.gone
import eu.normelio.module.myvehicle.utils.view.invisible
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.shortcuts.fragments.carousel.ShortcutsCarouselAdapter
import eu.normelio.module.translation.getTs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShortcutsMainFragment : BaseFragment(), KoinComponent {
    override val fragmentType = FragmentType.SHORTCUTS

    /**
     * Turns the current vin and the vehicle list into the pager index that resolveVehicles jumps
     * to.
     */
    val positionResolver = CarPositionResolver()
    /**
     * Cleared by the first initialFetch, so when onViewCreated runs again for the same instance,
     * the launch-all wait is skipped.
     */
    var shouldInitialFetch = true
    private var carouselAdapter: ShortcutsCarouselAdapter? = null
    /**
     * Holds the pending delayed car selection; a new drag cancels it, so a car the user only
     * swiped past never becomes currentCar.
     */
    val delayedSelectCarJob = SingletonJob()
    /**
     * Last page reported by onPageSelected; while it is still null, the idle handling in the
     * scroll callback does nothing.
     */
    var selectedIndex: Int? = null
    /**
     * Holds the coroutine started by enterLoadingStateAndStartPoll.
     */
    private val loadingJob = SingletonJob()
    /**
     * Holds the resume-scoped job that runs both collectors and the first resolve.
     */
    private val activeVehicleListener = SingletonJob()

    /**
     * Set while the collectors are being started in onResume; while it is set the
     * collectors don't call resolveVehicles() or resolveAutoSelectedCar().
     */
    private var blockVehicleUpdates = false

    override fun layoutResourceId(): Int = R.layout.fragment_shortcuts_main

    override fun onResume() {
        super.onResume()
        val availableCarsService: AvailableCarsService by inject()
        // launchWhenResumed suspends this block, and the two child collectors launched in its
        // scope, whenever the fragment drops below RESUMED.
        activeVehicleListener.setJob(lifecycleScope.launchWhenResumed {
            blockVehicleUpdates = true
            launch { setupVehiclesListener() }
            launch { setupAutoSelectedCarListener() }
            // Lets both collectors take their first value while the flag is still set.
            yield()
            blockVehicleUpdates = false

            // Resolve once with the current list.
            resolveVehicles(
                availableCarsService.activeVehicles.value,
            ) {
                // Runs after the adapter, the pager and any currentCar sync are done, so the vin
                // read here already reflects the resolved car.
                postOnMainIfActive { resolveAutoSelectedCar(myCarComponent.vin.value) }
            }
        })
        // Replaces the child fragment on every resume, so the single-car view is rebuilt with a
        // fresh instance.
        refreshSingleCarFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.someThingsNotRightShortcuts)
            .findViewById<TextView>(R.id.textSomethingsNotRight).text =
            getTs(R.string.mycar_my_car_something_is_not_right)
        view.findViewById<View>(R.id.someThingsNotRightShortcuts)
            .findViewById<TextView>(R.id.textSomethingsNotRightDetailed).text =
            getTs(R.string.mycar_my_car_contact_support)

        // The adapter is created here, before onResume runs; resolveAutoSelectedCar returns early
        // while carouselAdapter is still null.
        setupAdapter()
        initialFetch()
    }

    private fun initialFetch() {
        // Only fetch on the first entry
        if (shouldInitialFetch) {
            shouldInitialFetch = false
            // Runs in the view lifecycle scope, so destroying the view cancels the wait and the
            // state changes.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                refreshSingleCarFragment()

                // Wait (at most 10 s) for a launch-all job that is still running.
                val backendFetcher: BackendFetcher by inject()
                val ongoingLaunchAllJob = backendFetcher.ongoingLaunchAllJob
                if (ongoingLaunchAllJob != null) {
                    setUiState(UiState.LOADING_CAR)
                    // On a timeout, withTimeoutOrNull only stops the waiting and returns null; the
                    // UI still moves to NORMAL on the next line.
                    withTimeoutOrNull(10_000) {
                        ongoingLaunchAllJob.join()
                    }
                }

                setUiState(UiState.NORMAL)
            }
        }
    }

    private fun refreshSingleCarFragment() {
        invokeIfContextActive {
            childFragmentManager.commit(allowStateLoss = true) {
                replace(
                    R.id.fragmentSingleCar,
                    ShortcutsSingleCarFragment(),
                )
            }
        }
    }

    private fun isValidCar(): Boolean {
        // When there is no active vehicle info, the car counts as valid, so NORMAL shows the car
        // container and not the error view.
        return myCarComponent.activeVehiclesInfo()?.valid() ?: true
    }

    private fun setupAdapter() {
        // Without an activity the adapter is never created; later setList calls and auto-selection
        // then do nothing.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)

        carouselAdapter = ShortcutsCarouselAdapter(
            fragmentManager,
            lifecycle,
        )

        viewPager.adapter = carouselAdapter

        // Dragging shows the pending state and pauses polling; once the pager is idle
        // on another car that car is selected after a delay.
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedIndex = position
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    // Example: with three cars the user drags from page 0, which shows the pending
                    // state and stops polling. The pager then reports page 1 and settles. If
                    // vehicles[1] has a different vin, selectCarDelayed runs. Settling back on
                    // page 0 instead restores NORMAL and polling.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && selectedIndex != null) {
                        val vehicles = carouselAdapter?.vehicles
                        if (vehicles.isNullOrEmpty()) return

                        // User swiped to a different car — select it
                        val selectedCar = carouselAdapter?.vehicles?.get(selectedIndex!!)
                        val currentCar = myCarComponent.vin.value

                        if (selectedCar != null && currentCar != selectedCar.vin) {
                            selectCarDelayed(selectedCar)
                        } else {
                            // Settled on the current car: leave the pending state here.
                            setUiState(UiState.NORMAL)
                            startPolling()
                        }
                    } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // With one car or none, a drag cannot change the selection, so no pending
                        // state is shown.
                        if ((carouselAdapter?.vehicles?.size ?: 0) <= 1) return

                        setUiState(UiState.PENDING_LOADING_CAR)
                        delayedSelectCarJob.cancel()
                        stopPolling()
                    }
                }
            },
        )
    }

    /**
     * Keeps the carousel on the car whose vin is currently selected.
     */
    internal suspend fun setupAutoSelectedCarListener() {
        // collect suspends for as long as the calling coroutine lives, so this never returns while
        // the resume job runs.
        myCarComponent.vin.collect { vin ->
            if (blockVehicleUpdates) return@collect
            resolveAutoSelectedCar(vin)
        }
    }

    private fun resolveAutoSelectedCar(vin: String?) {
        // A null vin, a missing list, or a vin that is not in the list leaves the pager and the UI
        // state as they are.
        val vin = vin ?: return
        val availableCarsService: AvailableCarsService by inject()
        if (carouselAdapter == null) return
        val vehicles = availableCarsService.activeVehicles.value ?: return
        val data = vehicles.withIndex().firstOrNull {
            it.value.vin == vin
        } ?: return
        val index = data.index
        // The pager jumps without a smooth scroll, and only then does the loading and polling
        // sequence start.
        launchWhenAtLeast(Lifecycle.State.RESUMED) {
            requireView().findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(
                index,
                false,
            )
            enterLoadingStateAndStartPoll()
        }
    }

    /**
     * This setups the listener the is responsible for listening to active vehicle changes.
     */
    internal suspend fun setupVehiclesListener() {
        val availableCarsService: AvailableCarsService by inject()
        // An empty list leaves the screen for the empty view. A null list goes to resolveVehicles,
        // which puts the active car model in its place.
        availableCarsService.activeVehicles.collect { vehicles ->
            invokeIfContextActive {
                if (vehicles != null && vehicles.isEmpty()) {
                    try {
                        // If coordinator is null, nothing happens. A failed navigation is logged
                        // and the screen stays as it is.
                        coordinator?.gotoFromShortcutsMainToEmpty()
                    } catch (e: Exception) {
                        this@ShortcutsMainFragment.logError(e) { "Could not navigate to shortcuts empty view" }
                    }
                } else {
                    // Skip the re-resolve while blockVehicleUpdates is set.
                    if (!blockVehicleUpdates) {
                        resolveVehicles(vehicles)
                    }
                }
            }
        }
    }

    fun selectCarDelayed(activeVehiclesInfo: ActiveVehiclesInfo) {
        // Set the current car after a short delay.
        delayedSelectCarJob.setJob(lifecycleScope.launch(Dispatchers.Main) {
            // A drag within this 1.1 s window cancels delayedSelectCarJob, so currentCar is not
            // changed.
            delay(1_100)
            myCarComponent.currentCar = activeVehiclesInfo
        })
    }

    // Shows the loading state while a launch-all job is running, then starts polling.
    private fun enterLoadingStateAndStartPoll() {
        val backendFetcher: BackendFetcher by inject()
        // Runs in the view lifecycle scope, so it stops when the view is destroyed.
        loadingJob.setJob(viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val prefetchJob = backendFetcher.ongoingLaunchAllJob

            if (prefetchJob == null) {
                // No launch-all job running.
                setUiState(UiState.NORMAL)
                startPolling()
                return@launch
            }

            // A launch-all job is running: show the loading spinner.
            refreshSingleCarFragment()
            setUiState(UiState.LOADING_CAR)

            // Wait for the launch-all job.
            prefetchJob.join()
            yield()

            // Only leave the loading state once the pager is idle.
            if (viewPagerSettled()) {
                setUiState(UiState.NORMAL)
            }

            if (prefetchJob == null) {
                setUiState(UiState.NORMAL)
            }

            // Polling starts whether or not the state was changed above.
            startPolling()
        })
    }

    /**
     * requireView throws if the fragment has no view at this point.
     */
    private fun viewPagerSettled(): Boolean {
        val vp = requireView().findViewById<ViewPager2>(R.id.viewPager)
        return vp != null && vp.scrollState == ViewPager2.SCROLL_STATE_IDLE
    }


    private fun resolveVehicles(
        carList: List<ActiveVehiclesInfo>?,
        onDone: (() -> Unit)? = null,
    ) {
        launchWhenAtLeast(Lifecycle.State.RESUMED) {
            // A null or empty list becomes a one-entry list built from activeCarModel, so the
            // carousel always has a page to show.
            val vehicles: List<ActiveVehiclesInfo> =
                if (carList.isNullOrEmpty()) {
                    listOf(activeVehiclesInfoOf(myCarComponent.activeCarModel))
                } else {
                    carList
                }

            // The adapter update, the pager jump and the currentCar sync all run together on the
            // main thread.
            postOnMainIfActive {
                carouselAdapter?.setList(vehicles)

                val vin = myCarComponent.vin.value
                val newPosition = positionResolver.resolve(vin, vehicles)
                // Moves to the resolved index without animation.
                requireView().findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(
                    newPosition,
                    false,
                )

                // Sync currentCar with the resolved position when its vin differs.
                val resolvedVin = myCarComponent.vin.value
                val selectedCar = carouselAdapter?.vehicles?.get(newPosition)
                if (selectedCar != null && resolvedVin != selectedCar.vin) {
                    // The currentCar write and onDone are posted again, so onDone always runs
                    // after the write, in a later main-thread turn.
                    postOnMainIfActive {
                        myCarComponent.currentCar = selectedCar
                        onDone?.invoke()
                    }
                } else {
                    onDone?.invoke()
                }
            }
        }
    }

    /**
     * PENDING_LOADING_CAR keeps the car container visible under pendingBlocker. LOADING_CAR hides
     * the container and shows the animation and the interceptor. NORMAL picks between the car
     * container and the error view by isValidCar. Any other UiState value changes nothing.
     */
    fun setUiState(state: UiState) {
        when (state) {
            UiState.PENDING_LOADING_CAR -> {
                requireView().findViewById<FrameLayout>(R.id.viewPagerInterceptor).gone()
                requireView().findViewById<LottieAnimationView>(R.id.loadingView).invisible()
                requireView().findViewById<FrameLayout>(R.id.pendingBlocker).visible()
                requireView().findViewById<View>(R.id.someThingsNotRightShortcuts).gone()
                requireView().findViewById<FrameLayout>(R.id.singleCarContainer).visible()
            }
            UiState.LOADING_CAR -> {
                requireView().findViewById<FrameLayout>(R.id.viewPagerInterceptor).visible()
                requireView().findViewById<LottieAnimationView>(R.id.loadingView).visible()
                requireView().findViewById<FrameLayout>(R.id.pendingBlocker).invisible()
                requireView().findViewById<View>(R.id.someThingsNotRightShortcuts).gone()
                requireView().findViewById<FrameLayout>(R.id.singleCarContainer).invisible()
            }
            UiState.NORMAL -> {
                requireView().findViewById<FrameLayout>(R.id.viewPagerInterceptor).gone()
                requireView().findViewById<LottieAnimationView>(R.id.loadingView).invisible()
                requireView().findViewById<FrameLayout>(R.id.pendingBlocker).invisible()
                if (isValidCar()) {
                    requireView().findViewById<FrameLayout>(R.id.singleCarContainer).visible()
                    requireView().findViewById<View>(R.id.someThingsNotRightShortcuts).gone()
                } else {
                    requireView().findViewById<FrameLayout>(R.id.singleCarContainer).gone()
                    requireView().findViewById<View>(R.id.someThingsNotRightShortcuts).visible()
                }
            }
            else -> {}
        }
    }
}
