/*
 * Hosts the main screen: it shows the splash screen, sets up three bottom-navigation tab
 * fragments, and starts helper objects in lifecycleScope, passing each one this activity. On
 * launch it reads booking extras from the intent. With a booking id it opens
 * BookingDetailActivity. With no id and a mocked booking repository, it instead posts a sample
 * notification that relaunches this activity carrying such extras. onStart launches a job that
 * registers connectivity, may start polling, and keeps the no-internet and downtime frames in step
 * with connectivity. onStop cancels that job, pauses polling and unregisters connectivity, so the
 * two must stay paired.
 */
package com.normelio.app.crisp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.crisp.AppStateCollector
import app.crisp.AppStateContentCollector
import app.crisp.BaseActivity
import app.crisp.CommPrefsEventCollector
import app.crisp.DowntimeMessageCollector
import app.crisp.KillStatusCheck
import app.crisp.LoginBusSubscriber
import app.crisp.LogoutBusSubscriber
import app.crisp.NavBarInsetsListener
import app.crisp.NavBarVisibilityListener
import app.crisp.NavItemSelectedListener
import app.crisp.RefreshTokenBusSubscriber
import app.crisp.ShareTabCollector
import app.crisp.SignOutAction

import app.messaging.CarSharingPushType
import auth.SignOutHandler
import common.ActivityHost
import databinding.MainActivityBinding
import logging.Logger
import mycar.MyCarFragment
import mypages.MyPagesFragment
import androidx.core.app.NotificationCompat
import usecase.RemoteConfigUseCase

import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.ui.views.MultiListenerBottomNavigationView
import com.normelio.prod.normelio_app_android.R

import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailActivity
import eu.normelio.module.carsharing.features.share.ShareMainFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), SignOutHandler {

    /**
     * The JVM getter is renamed so that it does not clash with the explicit getMainViewModel()
     * below, which would otherwise compile to the same JVM signature.
     */
    @get:JvmName("mainViewModel")
    private val mainViewModel: MainActivityViewModel by viewModels()
    val commPrefsViewModel: CommunicationPreferencesViewModel by viewModels()

    lateinit var binding: MainActivityBinding

    /**
     * Holds the SplashScreen returned by installSplashScreen in onCreate, and is used only to
     * attach the keep-on-screen condition.
     */
    var backHandler: SplashScreen? = null

    lateinit var navBar: MultiListenerBottomNavigationView

    lateinit var remoteConfigUseCase: RemoteConfigUseCase

    /**
     * Set in onStart and cancelled then cleared in onStop, so it is null whenever the activity is
     * stopped.
     */
    private var startedJob: Job? = null

    /**
     * The cast fails with ClassCastException if the application object is not a
     * NormeLioApplication.
     */
    fun getAppContainer(): AppContainer = (this.application as NormeLioApplication).container

    fun getMainViewModel(): MainActivityViewModel = mainViewModel

    /**
     * Reads binding, so it may only run after binding is inflated in onCreate.
     */
    fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            NavBarInsetsListener(activity = this),
        )
    }

    /**
     * On any tab other than my car with an empty fragment back stack, Back switches to the my car
     * tab instead of leaving. A second Back, now on my car, goes to the dispatcher.
     */
    override fun onBackPressed() {
        with(navBar) {
            if (this.selectedItemId != R.id.navigation_my_car
                && this@MainActivity.supportFragmentManager.backStackEntryCount == 0
            ) {
                Logger.log("FRAG onBackPressed select HOME")
                this.selectedItemId = R.id.navigation_my_car
            } else {
                Logger.log("FRAG onBackPressed onBackDispatcher")
                this@MainActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidX requires installSplashScreen to be called before super.onCreate.
        backHandler = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Keeps the splash screen visible while the view model reports it is busy
        backHandler?.let {
            it.setKeepOnScreenCondition(
                object : SplashScreen.KeepOnScreenCondition {
                    // The condition is polled while the splash screen is drawn, so the splash
                    // stays up for as long as busyState.value is true.
                    override fun shouldKeepOnScreen() = mainViewModel.busyState.value
                },
            )
        }

        // Logs null on a fresh start, or -1 if the bundle has no saved tab.
        Logger.log("onCreate savedInstance FRAG selectedTabId=${savedInstanceState?.getInt("selectedTabId", -1)}")

        binding = MainActivityBinding.inflate(layoutInflater)
        // lifecycleScope runs on Dispatchers.Main.immediate, so each launched collector starts at
        // once and runs until its first suspension, here before setContentView.
        lifecycleScope.launch {
            app.crisp.AppStateCollector(this@MainActivity).collect()
        }
        lifecycleScope.launch {
            app.crisp.AppStateContentCollector(this@MainActivity).collect()
        }
        setContentView(binding.root)

        navBar = binding.main.navView
        // Content draws behind the system bars, and the inset listeners below apply the needed
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        lifecycleScope.launch {
            app.crisp.ShareTabCollector(this@MainActivity).collect()
        }

        // The stored height is the sum of both dimensions: for example, 160 px for the bar plus 8
        // px for the indicator gives 168.
        getAppContainer().appStateRepository.apply {
            bottomMenuHeight = resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_height) +
                resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_indicator_height)
        }
        // This listener is on the decor root view, separate from the NavBarInsetsListener that
        // setupWindowInsets puts on binding.root.
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView.rootView,
            NavBarVisibilityListener(activity = this@MainActivity),
        )
        setupWindowInsets()

        // After recreation the FragmentManager has already restored these fragments, so the
        // existing instances are reused rather than duplicated.
        val fragMyCar = supportFragmentManager.fragments.filterIsInstance<MyCarFragment>().firstOrNull() ?: MyCarFragment()
        val fragCarSharing = supportFragmentManager.fragments.filterIsInstance<ShareMainFragment>().firstOrNull() ?: ShareMainFragment()

        val fragMyPages = supportFragmentManager.fragments.filterIsInstance<MyPagesFragment>().firstOrNull() ?: MyPagesFragment()

        // Only the my car fragment is added, and only on a fresh start, because a restored state
        // brings its fragments back itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .commit {
                    add(R.id.fragment_container_view, fragMyCar)
                }
        }
        navBar.setOnItemSelectedListener(
            NavItemSelectedListener(
                this,
                fragMyCar,
                fragCarSharing,
                fragMyPages,
            ),
        )

        with(intent) {
            val bookingId = this.extras?.getString("bookingIdStr")
            val bookingTypeValue = this.extras?.getString("bookingType")
            Logger.log("onCreate Notification Intent=$this $bookingId for $bookingTypeValue")

            // Without a booking id, a notification is posted only when the booking repository uses
            // mocked data.
            if (bookingId == null) {
                // With mocked bookings a sample lender request notification is posted
                if (getAppContainer().bookingRepository.hasMockedDataSource) {
                    val notificationData = CarSharingPushType.CAR_SHARING_BOOKING_REQUEST_LENDER

                    val messageBody = notificationData.getBody(this@MainActivity)
                    val messageTitle = notificationData.getTitle(this@MainActivity)
                    Logger.log("Notification send title=$messageTitle body=$messageBody for ${notificationData.name}")

                    val channelId = "fcm_default_channel"

                    val ctx = applicationContext

                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // Creating a channel whose id already exists does not create a second one, so
                    // repeating this on every launch is harmless.
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT,
                        ),
                    )

                    val builder = NotificationCompat.Builder(ctx, channelId).apply {
                        this.setContentTitle(messageTitle)
                        this.setContentText(messageBody)
                        this.setAutoCancel(true)
                        this.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        this.setSmallIcon(R.drawable.ic_notif1)
                    }

                    // NEW_TASK with CLEAR_TASK starts a fresh task, so the relaunched onCreate
                    // sees savedInstanceState as null and takes the booking-detail branch.
                    val resultIntent = Intent(ctx, MainActivity::class.java).apply {
                        putExtra("bookingIdStr", "3afa09af-6297-4435-b481-f2395cb4d7c5")
                        putExtra("bookingType", notificationData.name)
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                .or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .or(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        )
                    }
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // request code 0. FLAG_IMMUTABLE is required when targeting API 31 and above.
                    val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
                        ctx,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
                    )
                    builder.setContentIntent(resultPendingIntent)

                    val notification = builder.build()

                    // Id 0 is fixed, so each post replaces the previous sample notification
                    // instead of stacking.
                    notificationManager.notify(0, notification)
                }
            } else if (savedInstanceState == null) {
                // The third argument is false for the listed borrower types and true for any other
                // type.
                startActivity(
                    BookingDetailActivity.newIntent(
                        this@MainActivity,
                        bookingId,
                        !CarSharingPushType.fromKey(bookingTypeValue).isAnyKey(
                            CarSharingPushType.CAR_SHARING_BOOKING_ACCEPTED_BORROWER,
                            CarSharingPushType.CAR_SHARING_BOOKING_REJECTED_BORROWER,
                            CarSharingPushType.CAR_SHARING_BOOKING_CANCELLED_BORROWER,
                            CarSharingPushType.CAR_SHARING_UPCOMING_BOOKING_24H_BORROWER,
                            CarSharingPushType.CAR_SHARING_UPCOMING_BOOKING_30MIN_BORROWER,
                            CarSharingPushType.CAR_SHARING_END_BOOKING_SUCCESS_BORROWER,
                            CarSharingPushType.CAR_SHARING_BOOKING_EXTENSION_REJECTED_BORROWER,
                            CarSharingPushType.CAR_SHARING_BOOKING_EXTENSION_ACCEPTED_BORROWER,
                            CarSharingPushType.CAR_SHARING_BOOKING_CANCELLED_TECHNICAL_BORROWER,
                        ),
                    ),
                )
            }
        }

        lifecycleScope.launch {
            app.crisp.DowntimeMessageCollector(this@MainActivity).collect()
        }

        lifecycleScope.launch {
            app.crisp.KillStatusCheck(this@MainActivity).run()
        }

        lifecycleScope.launch {
            app.crisp.CommPrefsEventCollector(this@MainActivity).collect()
        }

        lifecycleScope.launch {
            LoginBusSubscriber(this@MainActivity).register()
        }

        lifecycleScope.launch {
            LogoutBusSubscriber(this@MainActivity).register()
        }

        lifecycleScope.launch {
            RefreshTokenBusSubscriber(this@MainActivity).register()
        }

        // The provider lambda returns this activity instance until something reassigns it.
        ActivityHost.activityProvider = { this@MainActivity }
    }

    override fun onStart() {
        super.onStart()

        // collectLatest never returns on its own, so this job lives from onStart until onStop
        // cancels it.
        startedJob = lifecycleScope.launch {
            with(mainViewModel) {
                container.connectivityRepository.register(application, viewModelScope)

                // Visibility is checked once when the job starts, and later changes are not
                // observed here.
                if (tabVisibilityState.value == MainActivityViewModel.Visibility.VISIBLE) {
                    container.pollManager.startPollingIfNotYetRunning()
                }

                // A null connectivity value counts as offline, because only true hides the
                // no-internet frame.
                internetConnectedState.collectLatest { connected ->
                    binding.main.noInternetFrame.isVisible = connected != true

                    val layoutParams = binding.main.downtimeMessageFrame.layoutParams
                        as ViewGroup.MarginLayoutParams
                    // The margin is text_frame_height plus downtimeBottomPadding when online, and
                    // just the padding otherwise. For example, 48 and 20 give 68 online and 20
                    // offline.
                    layoutParams.bottomMargin = (
                        if (connected == true) {
                            (
                                resources.getDimensionPixelOffset(
                                    R.dimen.text_frame_height,
                                )
                                )
                        } else {
                            0
                        }
                        ) + getAppContainer().appStateRepository.downtimeBottomPadding

                    // Reassigning layoutParams makes the view lay out again with the new margin.
                    binding.main.downtimeMessageFrame.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onStop() {
        Logger.log(
            "onStop FRAG ${
                with(navBar) {
                    menu.findItem(this.selectedItemId).title
                }
            }",
        )
        // The job is cancelled first, so the collector stops touching the views before polling and
        // connectivity are torn down.
        startedJob?.cancel()
        startedJob = null
        getAppContainer().pollManager.pausePolling()
        getAppContainer().connectivityRepository.unregister()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved tab id is read back only in the onCreate log line.
        outState.putInt("selectedTabId", navBar.selectedItemId)
    }

    override fun signOut() {
        // The action runs in viewModelScope, so it survives this activity being destroyed until
        // the view model is cleared.
        mainViewModel.viewModelScope.launch {
            SignOutAction(mainViewModel)()
        }
    }

    override fun onDestroy() {
        // lifecycleScope is cancelled on destroy. The NonCancellable context detaches this
        // coroutine from that cancellation, so onRelease runs to completion.
        lifecycleScope.launch(NonCancellable) {
            getAppContainer().onRelease()
        }
        super.onDestroy()
    }
}
