/*
 * Gives other code this key module's entry points: intents and classes for the routing activities,
 * the onboarding fragment, account and token strings, the Koin modules to load, translated
 * strings, and the user's digital keys. Context, Translator and the shared view model are injected
 * lazily through Koin, so Koin must be able to supply them before any member that uses them is
 * first called. Each key lookup goes through the shared view model's getKeys and keeps only
 * EvreZaItem.EvreZa entries. The top-level evreZaDependency is one instance created when the file
 * is loaded.
 */
package eu.normelio.module.evreza

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.normelio.app.crisp.data.user.UserProfileStore
import ir.Result2
import ir.Translator
import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.di.analyticsModule
import eu.normelio.module.evreza.di.evreZaAdapterModule
import eu.normelio.module.evreza.di.evreZaCoordinatorPatternModule
import eu.normelio.module.evreza.di.evreZaRepositoryModule
import eu.normelio.module.evreza.di.evreZaViewModelModule
import eu.normelio.module.evreza.external.Dependencies
import eu.normelio.module.evreza.lynkrouting.AddLynkActivateKeyFragment
import eu.normelio.module.evreza.lynkrouting.LynkRoutingAddEvreZaActivity
import eu.normelio.module.evreza.lynkrouting.LynkRoutingEvreZaActivity
import eu.normelio.module.evreza.lynkrouting.LynkRoutingTable
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.evreza.viewmodel.EvreZaSharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module

/**
 * Top level declarations
 */

val evreZaDependency = EvreZa()

class EvreZa : Dependencies, LynkRoutingTable, KoinComponent {

    // Resolved on first use, so building evreZaDependency needs no running Koin.
    private val context by inject<Context>()
    private val i18n by inject<Translator>()
    private val sharedViewModel by inject<EvreZaSharedViewModel>()

    /**
     * A new UserProfileStore is built per read; without a stored id this is empty.
     */
    override val accountId: String
        get() = UserProfileStore().customerId.orEmpty()

    // A fresh intent is built each call, with no extras.
    override fun getAddEvreZaActivityIntent(): Intent =
        Intent(context, LynkRoutingAddEvreZaActivity::class.java)

    override val evreZaActivity: Class<LynkRoutingEvreZaActivity>
        get() = LynkRoutingEvreZaActivity::class.java

    // Targets the same activity class that evreZaActivity returns, with the boolean extra set to
    // true.
    override fun getEvreZaActivityIntentWithAddKeyLaunch(): Intent =
        Intent(context, LynkRoutingEvreZaActivity::class.java).putExtra("launch_add_key", true)

    override fun getDigitalKeys(
        lifecycleOwner: LifecycleOwner,
        onSuccess: androidx.core.util.Consumer<List<EvreZaInfoResponse>>,
        onError: androidx.core.util.Consumer<Any?>,
    ) {
        // A null list becomes empty, non-EvreZa items are dropped and each kept item is reduced to
        // its base, so [EvreZa(a), other, EvreZa(b)] gives [a.base, b.base]; errors reach onError
        // unchanged.
        sharedViewModel.getKeys(
            UiCallback(lifecycleOwner, onSuccess = {
                onSuccess.accept(
                    it.orEmpty().mapNotNull { (it as? EvreZaItem.EvreZa)?.base }
                )
            }, onError = {
                onError.accept(it)
            })
        )
    }

    /**
     * Other EvreZaItem kinds are filtered out of the successful list.
     */
    suspend fun getDigitalKeys2(): Result2<List<EvreZaItem.EvreZa>, RequestError> =
        sharedViewModel.getKeys().map { it.orEmpty().mapNotNull { item -> item as? EvreZaItem.EvreZa } }

    // Like accountId, a new UserProfileStore is read each time, giving an empty string when no
    // token is stored.
    override val idToken: String
        get() = UserProfileStore().idToken.orEmpty()

    // A new list of the five modules is built on every read, in this fixed order.
    override val koinModules: List<Module>
        get() = listOf(
            analyticsModule,
            evreZaCoordinatorPatternModule,
            evreZaRepositoryModule,
            evreZaAdapterModule,
            evreZaViewModelModule,
        )

    override fun getOnboardingActivateKeyFragment(): Fragment =
        AddLynkActivateKeyFragment()

    // The format arguments are spread into Translator.translate, which builds the string.
    override fun lynkLocalizedStringForKey(stringId: Int, vararg formatArgs: Any?): String =
        i18n.translate(stringId, *(formatArgs as Array<out Any>))

    fun getDigitalKeys2(
        lifecycleOwner: LifecycleOwner,
        onSuccess: androidx.core.util.Consumer<List<EvreZaItem.EvreZa>>,
        onError: androidx.core.util.Consumer<Any?>,
    ) {
        // Same filtering as getDigitalKeys, but full EvreZa items are passed on instead of
        // their base.
        sharedViewModel.getKeys(
            UiCallback(lifecycleOwner, onSuccess = {
                onSuccess.accept(
                    it.orEmpty().mapNotNull { (it as? EvreZaItem.EvreZa) }
                )
            }, onError = {
                onError.accept(it)
            })
        )
    }
}
