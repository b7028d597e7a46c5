package app.developer

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.AppBootstrap
import com.normelio.app.crisp.data.AppContainerImpl
import eu.normelio.module.evreza.di.analyticsModule
import eu.normelio.module.evreza.di.evreZaRepositoryModule
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Developer settings (S8) over the app's own container, as DeveloperViewModelFactory builds the
 * view model: the mocked-data switch moves every repository at once, and the driving usage mode
 * flips what the vehicle repository holds, read back from it.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperViewModelTest {

    // The phone's keystore for the encrypted preferences, and the key module the phone-as-key
    // repository resolves, as the app's start provides them.
    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule, evreZaRepositoryModule)
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun mockedDataSwitchesEveryRepositoryAndTheUsageModeFlipsFromTheVehicleRepository() {
        val container = AppContainerImpl(RuntimeEnvironment.getApplication())
        AppBootstrap.initialize(container, true)
        val viewModel = DeveloperViewModelFactory(container).create(DeveloperViewModel::class.java)
        assertFalse(viewModel.state.value.let { it as DevSettingsState.DevSettingsUiState }.isMocked)

        viewModel.setRepositoriesMocked(true)
        shadowOf(Looper.getMainLooper()).idle()
        val repositories = listOf(
            container.userProfileRepository, container.vehicleProfileRepository,
            container.evreZaRepository, container.permissionRepository, container.bookingRepository,
        )
        assertEquals(listOf(true, true, true, true, true), repositories.map { it.hasMockedDataSource })
        assertTrue(viewModel.uiState.value.isMocked)

        val before = container.vehicleProfileRepository.isDrivingUsageMode
        runBlocking { viewModel.toggleDrivingUsageMode() }
        assertEquals(!before, container.vehicleProfileRepository.isDrivingUsageMode)
        assertEquals(!before, viewModel.uiState.value.isDrivingUsageMode)
    }
}
