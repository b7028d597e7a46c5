/*
 * Runs KeysRepository from a Koin graph against StubBackend. start points the backend setting at
 * the stub, builds the app container and stores a signed-in account. stop shuts down Koin, then
 * the stub, then clears the setting. await turns the repository's callback calls into return
 * values by polling the main looper. The test activates a key tag, finds it in the list,
 * deactivates it and checks that it is gone.
 */
package eu.normelio.module.evreza.repository

import android.os.Looper
import app.core.AppBootstrap
import app.network.BackendOverride
import com.normelio.app.crisp.data.AppContainerImpl
import com.normelio.app.crisp.data.user.UserProfileStore
import eu.normelio.module.cevtconnectivity.cevtConnectivityModule
import eu.normelio.module.evreza.di.analyticsModule
import eu.normelio.module.evreza.di.evreZaCoordinatorPatternModule
import eu.normelio.module.evreza.di.evreZaRepositoryModule
import eu.normelio.module.evreza.di.evreZaViewModelModule
import eu.normelio.module.evreza.model.EvreZaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.StubBackend

@RunWith(RobolectricTestRunner::class)
class KeysRepositoryTest {

    @Before
    fun start() {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        AppBootstrap.appContainer = AppContainerImpl(RuntimeEnvironment.getApplication())
        // The signed-in account: its id and the id token the client sends.
        UserProfileStore().apply { customerId = "gid-k3"; idToken = "token-k3" }
    }

    @After
    fun stop() {
        stopKoin()
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /**
     * Hands block a callback that stores its argument, then polls for up to 10 seconds, idling the
     * main looper each round. NONE means "not called yet", so a callback that delivers null, false
     * or an empty list still ends the wait. On timeout NONE itself is returned. The cast to the
     * erased T does not check it, so the error shows where the caller uses the value.
     */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        block { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    // K3/K4: a key tag activated on the account shows in the key list, and is gone once deactivated.
    @Test
    fun anActivatedKeyTagIsListedUntilItIsDeactivated() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(cevtConnectivityModule, analyticsModule, evreZaCoordinatorPatternModule, evreZaRepositoryModule, evreZaViewModelModule)
        }.koin
        val repository = koin.get<KeysRepository>()
        // Fetches the list anew on each call. A failure ends the wait with an empty list instead
        // of letting it time out.
        val list = { await<List<EvreZaItem>> { done -> repository.getKeys({ done(it) }, { done(emptyList()) }, null, emptyList(), KeyFilter.ALL) } }

        // true on success and false on failure, so a refused activation fails at once.
        assertTrue(await<Boolean> { done -> repository.activateKeyTag("TAG-1", "Blue tag", { _, _ -> done(true) }, { done(false) }) })
        // The list may hold other kinds of items, but exactly one EvreZa item is expected.
        val tag = list().filterIsInstance<EvreZaItem.EvreZa>().single()
        assertEquals("TAG-1", tag.base.keyId)
        assertEquals("Blue tag", tag.base.name)

        assertTrue(await<Boolean> { done -> repository.deactivateKey(tag, { _, _ -> done(true) }, { done(false) }) })
        // Only EvreZa items must be gone; items of other kinds may remain.
        assertTrue(list().none { it is EvreZaItem.EvreZa })
    }

    private companion object {
        /**
         * A private sentinel object that no callback can deliver, compared by identity.
         */
        val NONE = Any()
    }
}
