/*
 * Builds PaymentViewModel over reflective proxies of AccountUseCase and SessionUseCase. It swaps
 * the global AppBootstrap.asyncRunner for a stub that answers at once with one card or with a
 * failure. Each case runs initPaymentsView and checks the resulting payment state, and the runner
 * is reset after each test.
 */
package payment

import app.caltenex.provider.Callbacks
import app.core.AppBootstrap
import app.core.AsyncRunner
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.events.FirebaseEvent
import eu.normelio.module.payment.response.PaymentMethodData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import usecase.AccountUseCase
import usecase.SessionUseCase
import java.lang.reflect.Proxy

/**
 * Z6's payments page state (PaymentViewModel.initPaymentsView, which PaymentFragment runs on
 * resume): a user who holds no car gets the cards and no payout section; cards that fail to load
 * give no list.
 */
class PaymentStateLoadTest {

    /**
     * The one card fixture; Loaded states are compared against a list holding just this object.
     */
    private val card = PaymentMethodData(1, "4242424242424242", 12, 2031, "A B", "Visa", null, null, null, "Y", null, null, null)

    private fun model(vins: ArrayList<String>): PaymentViewModel {
        // Every AccountUseCase call returns null; getActiveVehicles first calls back at once with
        // the given VINs, so an empty list stands for a user with no car.
        val account = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountUseCase::class.java)) { _, method, args ->
            if (method.name == "getActiveVehicles") (args[0] as Callbacks.VehicleListCallback).onVinsLoaded(vins)
            null
        } as AccountUseCase
        // Every SessionUseCase call returns null.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionUseCase::class.java)) { _, _, _ -> null } as SessionUseCase
        return PaymentViewModel(session, account, object : FirebaseAnalyticsInterface {
            override fun trackEvent(event: FirebaseEvent) {}
        })
    }

    private fun cards(loaded: Boolean) {
        // Replaces the shared runner with a synchronous one, so results are ready by the time
        // initPaymentsView returns.
        AppBootstrap.asyncRunner = object : AsyncRunner {
            override fun executeAsync(onFailure: () -> Unit, onResult: (List<PaymentMethodData>) -> Unit) =
                if (loaded) onResult(listOf(card)) else onFailure()
        }
    }

    @After
    fun reset() {
        // Reset so later tests do not see this stub.
        AppBootstrap.asyncRunner = null
    }

    @Test
    fun aUserWithoutACarGetsCardsAndNoPayoutSectionAndAFailedLoadGivesNoList() {
        cards(loaded = true)
        val noCar = model(arrayListOf())
        runBlocking { noCar.initPaymentsView() }
        // Loaded(cards, null): the card list is present and the second field, the payout section,
        // is null.
        assertEquals(PaymentState.Loaded(listOf(card), null), noCar.paymentState.value)

        cards(loaded = false)
        val failed = model(arrayListOf())
        runBlocking { failed.initPaymentsView() }
        // A failed card load still gives a Loaded state, with both fields null.
        assertEquals(PaymentState.Loaded(null, null), failed.paymentState.value)
    }
}
