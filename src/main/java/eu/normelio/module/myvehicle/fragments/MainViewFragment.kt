/*
 * Drives the vehicle screen: a swipeable car carousel, the selected car's name, role and booking
 * text, and overlays that block input while a car loads. Car lists come from the active-vehicle
 * flow, from changes of the current vin and from a per-fragment cache. All of them go through
 * setAvailableCars, which submits the list, moves the pager to the resolved position and calls
 * selectCar when that car's vin differs from the current one. A swipe sets PENDING_LOADING_CAR and
 * stops polling; when scrolling settles, selectCar switches car or the state returns to NORMAL,
 * and polling restarts inside selectCarJob. setUiState, guarded by stateLock, shows or hides the
 * overlays, shimmer and content for each state, while listeners for the selected car's fields run
 * in carScope, which is replaced on each setup and cancelled on destroy.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.lynkcotheme.util.Utils
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.PakHandler
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.activeVehiclesInfoOf
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.utils.SingletonJob
import eu.normelio.module.myvehicle.utils.PakUiSetup
import eu.normelio.module.myvehicle.utils.carcarousel.CarPositionResolver
import eu.normelio.module.myvehicle.utils.inMainScope
import eu.normelio.module.myvehicle.utils.listenersInvoke
import eu.normelio.module.myvehicle.utils.postOnMain
import eu.normelio.module.myvehicle.utils.postOnMainIfActive
import eu.normelio.module.myvehicle.utils.propertyrecyclerview.DynamicPropertyAdapter
import eu.normelio.module.myvehicle.utils.propertyrecyclerview.dynamicPropertyAdapterOf
import eu.normelio.module.myvehicle.utils.view.gone
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.translation.getTs
import app.core.AppBootstrap
import app.core.ConnectivityLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collect
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainViewFragment : BaseFragment(), KoinComponent {
    companion object {
        /**
         * Delay used only by selectCarDelayed before it assigns currentCar.
         */
        const val GRACE_TIME_BEFORE_SELECTING_CAR_MS = 1100L
        /**
         * Lower bound for how long LOADING_CAR stays visible in selectCar, so a fast car switch
         * does not just flicker the shimmer.
         */
        const val SELECTED_CAR_MINIMUN_LOAD_TIME_MS = 750
        /**
         * Seconds, multiplied by 1000 in selectCar, giving a 10,000 ms cap on waiting for the
         * car's API job.
         */
        const val SELECT_CAR_TIMEOUT_SEC = 10
    }

    override val fragmentType: FragmentType = FragmentType.MAIN

    override fun layoutResourceId() = R.layout.fragment_main_view

    /**
     * Created in setupAtticCards; it must not be read before onViewCreated has run that step.
     */
    internal lateinit var propertyAdapter: DynamicPropertyAdapter
    /**
     * Created in setupViewPager. setAvailableCars reads it inside posted blocks, so setupViewPager
     * has to run before anything that submits a list.
     */
    internal lateinit var carouselAdapter: CarCarouselPagerAdapter

    /**
     * Looked up again on each access, so it can be null whenever the base fragment cannot be
     * found; every caller uses a safe call.
     */
    private val pakUiSetup: PakUiSetup?
        get() = getMyVehicleBaseFragment(this@MainViewFragment)?.pakUiSetup

    // Car to be selected when user scroll reaches idle
    private var selectedIndex: Int? = null // index for client list data from viewPager2
    /**
     * Set by setUiState and returned by the scroll view's touch listener, where true consumes the
     * event and blocks scrolling.
     */
    private var touchDisabled = false

    // In-flight coroutine for auto select car
    private var autoSelectJob: SingletonJob = SingletonJob()

    // In-flight coroutine for user selected car
    private var selectCarJob: SingletonJob = SingletonJob()

    /**
     * Limits the offline check in doPoll: after one failed check it stays false until onResume
     * resets it, so later polls in the same resumed period skip the check.
     */
    private var checkIsInternetConnected = true
    /**
     * Starts as LOADING_CAR, so calling setUiState() with no argument before any other state is
     * set shows the shimmer.
     */
    private var currentState: UiState = UiState.LOADING_CAR
    /**
     * Makes the state switch and the write of currentState one step when setUiState is called from
     * several coroutines.
     */
    private val stateLock = Any()

    // Scope for the listeners of the selected car,
    // cancelled when they are set up again and when the view is destroyed
    private var carScope: CoroutineScope? = null

    /**
     * Runs only on the first onViewCreated of this fragment instance, because initialLoading is a
     * fragment field that outlives the view.
     */
    private fun handleInitialLoading() {
        val backendFetcher by inject<BackendFetcher>()
        backendFetcher.ongoingLaunchAllJob?.let { launchAllJob ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Waits at most 10,000 ms, then NORMAL is applied whether or not the join returned
                // within that time. Nothing happens when no launch is ongoing.
                withTimeoutOrNull(10_000) {
                    // Wait for the ongoing launch of all jobs
                    launchAllJob.join()
                }
                setUiState(UiState.NORMAL)
            }
        }
    }

    /**
     * Switches the app to another car while the loading overlay is shown, then rebuilds the field
     * listeners. Callers run it inside selectCarJob or inMainScope.
     */
    internal suspend fun selectCar(carCarouselInfo: ActiveVehiclesInfo?) {
        // The block runs to completion even when the caller's job is cancelled (a new drag or
        // onPause), so the overlay still returns to NORMAL.
        withContext(NonCancellable) {
            setUiState(UiState.LOADING_CAR)
            val selectCarStartTs = System.currentTimeMillis()

            // Trigger all API calls for new car
            if (carCarouselInfo != null) {
                // A null job from setCurrentCar skips the wait and goes straight to the
                // minimum-time check.
                myCarComponent.setCurrentCar(carCarouselInfo)?.let { job ->
                    withTimeoutOrNull(SELECT_CAR_TIMEOUT_SEC * 1000L) {
                        job.join()
                    }
                }
            }

            // Example: the join took 200 ms, so delta is 200 and the delay is 750 - 200 = 550 ms;
            // at 900 ms no delay is added.
            withContext(Dispatchers.Main) {
                // Ensure spinner is shown for a certain time
                val selectCarEndTs = System.currentTimeMillis()
                val delta = selectCarEndTs - selectCarStartTs
                if (delta < SELECTED_CAR_MINIMUN_LOAD_TIME_MS) {
                    delay(SELECTED_CAR_MINIMUN_LOAD_TIME_MS - delta)
                }

                // Clear shimmer loading screen
                setUiState(UiState.NORMAL)
            }
        }

        // Posted after the state change, so the new car's listeners are set up once the overlay
        // has already been cleared.
        postOnMain {
            setupUIElementsForSelectedCar()
        }
    }

    /**
     * Each state sets the three overlay views and touchDisabled. NORMAL then picks content or
     * error view. PENDING_LOADING_CAR only blocks buttons and leaves the shimmer and content as
     * they are. LOADING_CAR hides all car content behind the shimmer.
     */
    internal fun setUiState(state: UiState? = null) {
        synchronized(stateLock) {
            // Use requested state, otherwise apply the current one again
            val newState = state ?: currentState

            when (newState) {
                UiState.NORMAL -> {
                    requireView().findViewById<FrameLayout?>(R.id.progressOverlay).gone()
                    requireView().findViewById<View?>(R.id.buttonViewBlocker).gone()
                    requireView().findViewById<View?>(R.id.viewPagerViewOverlay).gone()
                    touchDisabled = false

                    // Show the car data or the error view
                    if (isValidCar()) {
                        setValidCarState()
                    } else {
                        setInvalidCarState()
                    }
                }

                UiState.PENDING_LOADING_CAR -> {
                    requireView().findViewById<FrameLayout?>(R.id.progressOverlay).gone()
                    requireView().findViewById<View?>(R.id.buttonViewBlocker).visible()
                    requireView().findViewById<View?>(R.id.viewPagerViewOverlay).gone()
                    touchDisabled = true
                }

                UiState.LOADING_CAR -> {
                    requireView().findViewById<FrameLayout?>(R.id.progressOverlay).visible()
                    requireView().findViewById<View?>(R.id.buttonViewBlocker).visible()
                    requireView().findViewById<View?>(R.id.viewPagerViewOverlay).visible()
                    touchDisabled = true

                    // Show shimmer
                    requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerAnimation).visible()
                    val currentShimmer =
                        requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerAnimation)

                    currentShimmer?.startShimmer()

                    // Hide other car data
                    requireView().findViewById<FrameLayout?>(R.id.listContainer).gone()
                    requireView().findViewById<FrameLayout?>(R.id.textBookingInfoContainer).gone()
                    requireView().findViewById<View?>(R.id.someThingsNotRight).gone()
                }
            }

            currentState = newState
        }
    }

    /**
     * A null activeVehiclesInfo counts as valid, so the error view appears only when valid()
     * returns false.
     */
    private fun isValidCar(): Boolean =
        myCarComponent.activeVehiclesInfo()?.valid() ?: true

    private fun setInvalidCarState() {
        requireView().findViewById<View?>(R.id.shimmerAnimation).gone()
        requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerAnimation)?.stopShimmer()
        requireView().findViewById<FrameLayout?>(R.id.listContainer).gone()
        requireView().findViewById<FrameLayout?>(R.id.textBookingInfoContainer).gone()
        requireView().findViewById<View?>(R.id.someThingsNotRight).visible()
    }

    /**
     * The shimmer swap and listContainer run in a posted block, while booking text and the error
     * view change at once, so briefly the booking text can be visible with the shimmer still
     * showing.
     */
    private fun setValidCarState() {
        postOnMain {
            // Replace the shimmer with the car data
            requireView().findViewById<View?>(R.id.shimmerAnimation).gone()
            requireView().findViewById<ShimmerFrameLayout?>(R.id.shimmerAnimation)?.stopShimmer()
            requireView().findViewById<FrameLayout?>(R.id.listContainer).visible()
        }
        requireView().findViewById<FrameLayout?>(R.id.textBookingInfoContainer).visible()
        requireView().findViewById<View?>(R.id.someThingsNotRight).gone()
    }

    // Observe active vehicle list, this can update any time
    private fun setupActiveVehicleListener() {
        // Cancelling first keeps a single collector when the view is created again, because
        // activeVehicleListener is a fragment field.
        activeVehicleListener?.cancel()
        // Uses the fragment's lifecycleScope, not the view's; launchWhenStarted suspends
        // collection while the fragment is below STARTED.
        activeVehicleListener = lifecycleScope.launchWhenStarted {
            val availableCarsService by inject<AvailableCarsService>()
            availableCarsService.activeVehicles.collect { vehicles ->
                withContext(Dispatchers.Main) {
                    setAvailableCars(vehicles)
                }
            }
        }
    }

    private fun setupAppbar() {
        // Configure appbar
        requireView().findViewById<LynkAppBar>(R.id.appBar)
            .title = getTs(R.string.mycar_my_car_title)

        // Show close button
        requireView().findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = {
            coordinator?.closeModal()
        }

        // Increase close button hit area
        requireView().findViewById<LynkAppBar?>(R.id.appBar)?.leftBtnView?.let {
            // Widens the close button's touch area by 20 without changing its drawn size.
            with(Utils) { it.increaseHitArea(20f) }
        }
    }

    private fun setupViewPager() {
        carouselAdapter = CarCarouselPagerAdapter().apply {
            val pager = requireView().findViewById<ViewPager2>(R.id.viewPager)
            pager.adapter = this
            // Turning off clipping lets neighbouring pages draw into the padding around the
            // current page.
            pager.clipToPadding = false
            pager.clipChildren = false

            pager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Dragging cancels selectCarJob, which also cancels the polling launched
                    // inside it, since doPoll gets a scope built from that job's context.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // Show progress for pending selection
                        setUiState(UiState.PENDING_LOADING_CAR)
                        selectCarJob.cancel()
                        stopPolling() // stop polling while the user scrolls
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // selectedIndex is null until onPageSelected has run once, so an idle
                        // event before any selection does nothing.
                        if (selectedIndex == null) return
                        // Viewpager2 is loading its data, wait until its ready to ensure carouselAdapter.currentList is valid
                        if (carouselAdapter.currentList.isEmpty()) return

                        val selectedCarouselInfo = carouselAdapter.currentList[selectedIndex!!]
                        // Same car as before: no API calls, just clear the pending overlay and
                        // restart polling.
                        if (myCarComponent.vin.value == selectedCarouselInfo.vin) {
                            selectCarJob.setJob(
                                lifecycleScope.launch(Dispatchers.Main) {
                                    setUiState(UiState.NORMAL)
                                    // CoroutineScope(coroutineContext) shares this launch's job,
                                    // so the coroutines doPoll starts are its children and end
                                    // with selectCarJob.
                                    doPoll(CoroutineScope(coroutineContext))
                                }
                            )
                        } else {
                            selectCarJob.setJob(
                                lifecycleScope.launch(Dispatchers.Main) // User selected another car, trigger api calls
                                {
                                    selectCar(selectedCarouselInfo)
                                    doPoll(CoroutineScope(coroutineContext))
                                }
                            )
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Only records the position; the car is selected later, when the scroll state
                    // reaches idle.
                    selectedIndex = position
                    updateSecondaryCarouselInfo(position)
                }
            }
            )
        }

    }

    /**
     * Sets currentCar directly after GRACE_TIME_BEFORE_SELECTING_CAR_MS (1100 ms), with none of
     * the UI state changes that selectCar does.
     */
    suspend fun selectCarDelayed(carCarouselInfo: ActiveVehiclesInfo?) {
        // Wait a grace time before selecting the car
        delay(GRACE_TIME_BEFORE_SELECTING_CAR_MS)
        myCarComponent.currentCar = carCarouselInfo
    }

    internal fun updateSecondaryCarouselInfo(position: Int) {
        // While the list is loading keep the current car name
        if (carouselAdapter.currentList.isNotEmpty()) {
            // The size check is repeated inside the posted block because the list can be replaced
            // between posting and running.
            postOnMain {
                val selectedCarouselInfo = carouselAdapter.currentList
                if (selectedCarouselInfo.size > position) {
                    requireView().findViewById<TextView?>(R.id.textVehicleName)
                        ?.text = selectedCarouselInfo[position].registrationNumber
                    requireView().findViewById<TextView?>(R.id.textCarRoleValue)
                        ?.text = getTs(selectedCarouselInfo[position].role.displayName)
                }
            }
        }
    }

    // Listen to the fields of the selected car,
    // so the UI follows them instead of resetting our fields on each car update.
    internal fun setupUIElementsForSelectedCar() {
        // Cancels the previous car's listeners before new ones are added, so two cars never write
        // into the same views.
        this.carScope?.cancel()
        this.carScope = null
        // Adding SupervisorJob() replaces lifecycleScope's job in the context, so this scope is
        // not its child and has to be cancelled by hand in onDestroyView and onDestroy. A failing
        // listener does not cancel the others.
        val carScope = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob())
        this.carScope = carScope

        val carModel by inject<CarModel>()

        // Name observer
        carModel.carInfoModel.name.listenOnValueChange(carScope) { value ->
            requireView().findViewById<TextView?>(R.id.textVehicleName)?.text = value
        }

        // Role observer
        carModel.role.listenOnValueChange(carScope) {
            // The role text is read from carModel.role.value when the posted block runs, not from
            // the change event.
            postOnMainIfActive {
                requireView().findViewById<TextView?>(R.id.textCarRoleValue)?.text =
                    getTs(carModel.role.value.displayName)
            }
        }

        // Booking info observer
        carModel.carSharingModel.myCarBookingText.listen(carScope) { propertyEvent ->
            when (propertyEvent) {
                is HideEvent -> {
                    // Booking text events either toggle visibility or replace the text; other
                    // event types are ignored.
                    requireView().findViewById<TextView?>(R.id.textBookingInfo)?.visibility =
                        if (propertyEvent.hide) View.GONE else View.VISIBLE
                }

                is ValueEvent -> {
                    requireView().findViewById<TextView?>(R.id.textBookingInfo)?.text =
                        propertyEvent.value
                }
                else -> {}
            }
        }

        // Writes the current role and name into the views directly, without waiting for a value
        // change.
        listenersInvoke({
            requireView().findViewById<TextView?>(R.id.textCarRoleValue)?.text =
                getTs(carModel.role.value.displayName)
        }) {
            carScope.launch {
                requireView().findViewById<TextView?>(R.id.textVehicleName)?.text =
                    carModel.carInfoModel.name.value
            }
        }

        // Start PAK UI setup
        pakUiSetup?.start()
    }

    /**
     * Runs PAK setup and update alongside the connectivity check, all in the caller's scope, so
     * cancelling that scope stops both.
     */
    override suspend fun doPoll(scope: CoroutineScope) {
        val pakHandler by inject<PakHandler>()

        // Run PAK stuff in parallel
        scope.launch {
            pakUiSetup?.start()

            // Update PAK
            pakHandler.update()
        }
        
        if (checkIsInternetConnected) {
            scope.launch {
                // The 300 ms wait gives the network state time to settle before it is read once.
                delay(300)
                // Offline: the state is forced to NORMAL, so the loading overlay does not stay up
                // while the car's calls cannot complete.
                if (AppBootstrap.NetworkStateProxy.mLiveData.value != ConnectivityLiveData.ConnectionState.CONNECTED) {
                    checkIsInternetConnected = false
                    withContext(Dispatchers.Main) {
                        setUiState(UiState.NORMAL)
                    }
                }
            }
        }
        
    }

    private fun setupAutoSelectedCar() {
        val availableCarsService by inject<AvailableCarsService>()
        // Each non-empty vin emitted resubmits the latest active-vehicle list, so the carousel
        // jumps to the new current car.
        autoSelectJob.setJob(viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            myCarComponent.vin.collect { vin ->
                if (vin.isNullOrEmpty()) return@collect
                setAvailableCars(availableCarsService.activeVehicles.value)
            }
        })
    }

    var activeVehicleListener: Job? = null
    private var cachedAvailableCarCarousels: List<ActiveVehiclesInfo>? = null
    private val positionResolver = CarPositionResolver()

    private fun setupAvailableCars() {
        // The cache is a fragment field, so a recreated view starts from the last list shown. With
        // no cache, null selects the single-car fallback in setAvailableCars.
        cachedAvailableCarCarousels?.let { cachedCarCarouselInfo ->
            setAvailableCars(cachedCarCarouselInfo)
        } ?: run {
            // setAvailableCars() will handle default case, where there's no list of available vins,
            // if list of vins is not set, always assume that fallback case applies
            setAvailableCars(null)
        }
    }

    private fun setupTouchListeners() {
        // Block scrolling while touch is disabled
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnTouchListener { v, event ->
                v.performClick()
                // Returns true while touchDisabled, which consumes the event so the scroll view
                // ignores it.
                touchDisabled
            }

        // Disallow button press during loading carousel
        requireView().findViewById<View>(R.id.buttonViewBlocker)
            .setOnTouchListener { v, event ->
                v.performClick()
                // Always consumes touches; the blocker only takes effect while setUiState has made
                // it visible.
                true
            }

        // Disallow swipe touch during loading carousel
        requireView().findViewById<View>(R.id.viewPagerViewOverlay)
            .setOnTouchListener { v, event ->
                v.performClick()
                true
            }
    }

    private fun setupAtticCards() {
        propertyAdapter = dynamicPropertyAdapterOf(requireView().findViewById<RecyclerView>(R.id.recyclerView),
            uiContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The setup order matters: setupViewPager creates carouselAdapter before
        // setupAutoSelectedCar, setupAvailableCars and the vehicle listener can submit lists to
        // it.
        super.onViewCreated(view, savedInstanceState)

        // Only do on first run!
        if (initialLoading) {
            initialLoading = false
            handleInitialLoading()
        }

        setupAppbar()
        setupViewPager()
        setupAutoSelectedCar()
        setupAvailableCars()
        setupActiveVehicleListener()
        setupTouchListeners()
        setupAtticCards()
        setupUIElementsForSelectedCar()

        // Something is not right section
        requireView().findViewById<View>(R.id.someThingsNotRight).findViewById<TextView>(R.id.textSomethingsNotRight).text =
            getTs(R.string.mycar_my_car_something_is_not_right)
        requireView().findViewById<View>(R.id.someThingsNotRight).findViewById<TextView>(R.id.textSomethingsNotRightDetailed).text =
            getTs(R.string.mycar_my_car_contact_support)

    }

    /**
     * Cleared by the first onViewCreated and never set again, so handleInitialLoading runs at most
     * once per fragment instance.
     */
    private var initialLoading = true

    /**
     * A null or empty list falls back to a one-item list built from activeCarModel, e.g. an empty
     * emission still shows the current car. The list is cached, submitted, and once the adapter
     * commits it the pager moves to the resolved index without animation.
     */
    fun setAvailableCars(carList: List<ActiveVehiclesInfo>?) {
        val availableCars = if (carList.isNullOrEmpty()) {
            activeVehiclesInfoOf(myCarComponent.activeCarModel).let(::listOf)
        } else {
            carList
        }

        cachedAvailableCarCarousels = availableCars

        postOnMain {
            carouselAdapter.submitList(availableCars) {
                // Computed in the submit callback, so the index refers to the list the adapter has
                // just committed.
                val index = positionResolver.resolve(myCarComponent.vin.value, availableCars)
                postOnMain {
                    // Resolve position on carousel recyclerview
                    requireView().findViewById<ViewPager2>(R.id.viewPager)
                        .setCurrentItem(index, false)
                }

                // Check if the vin selected is matching current/default
                val previouslySelectedCarInfo = myCarComponent.vin.value
                // Selects the resolved car only when its vin differs from the current vin, which
                // avoids reloading the car that is already active.
                carouselAdapter.currentList[index]?.let { defaultSelectedCarInfo ->
                    if (previouslySelectedCarInfo != defaultSelectedCarInfo.vin)
                        inMainScope {
                            selectCar(defaultSelectedCarInfo)
                        }
                }
            }
        }
    }

    override fun onResume() {
        // Reset before super.onResume so the next doPoll checks connectivity again after each
        // resume.
        checkIsInternetConnected = true // allow checking connectivity each time we resume active state
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the selection and polling job; the NonCancellable part of a running selectCar
        // still finishes.
        selectCarJob.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because carScope is not a child of lifecycleScope; onDestroyView does the same,
        // and a second cancel finds null.
        carScope?.cancel()
        carScope = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        carScope?.cancel()
        carScope = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are passed on only to pakUiSetup, and only when it can be found.
        pakUiSetup?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * NORMAL removes all blockers, PENDING_LOADING_CAR blocks input during a swipe, and
     * LOADING_CAR also shows the shimmer in place of the car content.
     */
    enum class UiState {
        NORMAL,
        PENDING_LOADING_CAR,
        LOADING_CAR
    }
}
