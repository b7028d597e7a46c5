/*
 * Starts Koin with the key modules and the Robolectric application, then checks the identity of
 * the objects it hands out. The repository's phone-as-key API, the connection manager's low-level
 * API and PollOption.phoneAsKeyService must all be one instance. The shared view model must come
 * back the same on two gets. stopKoin clears the global Koin context after each test, so a later
 * startKoin does not fail on an already started context.
 */
package eu.normelio.module.evreza.di

import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.evreza.repository.KeysRepository
import eu.normelio.module.evreza.viewmodel.EvreZaSharedViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.PollOption

@RunWith(RobolectricTestRunner::class)
class EvreZaModulesTest {
    @After
    fun tearDown() = stopKoin()

    // The key module's graph as the app loads it: one repository whose phone-as-key service is
    // the one the connection manager drives and the process shares.
    @Test
    fun theConnectionManagerDrivesTheRepositorysSharedPhoneAsKeyService() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(analyticsModule, evreZaCoordinatorPatternModule, evreZaRepositoryModule, evreZaViewModelModule)
        }.koin
        val repository = koin.get<KeysRepository>()
        val manager = koin.get<PhoneAsKeyConnectionManager>()
        assertSame(repository.phoneAsKeyApi, manager.lowLevelApi)
        assertSame(PollOption.phoneAsKeyService, manager.lowLevelApi)
        // Two gets returning the same object means the view model is shared, not built anew per
        // request.
        assertSame(koin.get<EvreZaSharedViewModel>(), koin.get<EvreZaSharedViewModel>())
    }
}
