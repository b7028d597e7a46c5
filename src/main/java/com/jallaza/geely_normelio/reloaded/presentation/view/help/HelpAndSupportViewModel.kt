package com.jallaza.geely_normelio.reloaded.presentation.view.help

import com.normelio.app.crisp.data.cloud.HelpAndSupport
import app.di2.AppDependencies
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.AccountUseCase
import usecase.HelpAndLegalUseCase
import usecase.RemoteConfigUseCase
import java.util.Locale

class HelpAndSupportViewModel(
    val cloudDataUseCase: HelpAndLegalUseCase,
    val remoteConfigUseCase: RemoteConfigUseCase,
    val accountUseCase: AccountUseCase,
    val dispatchers: AppDependencies,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    var helpAndSupport: HelpAndSupport? = null

    /**
     * Default MutableSharedFlow has no replay and no buffer, so events emitted while nothing
     * collects are dropped. Emit suspends until every collector takes the value. The same holds
     * for all the flows below.
     */
    val loadingEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val errorEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val navigationEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val refreshEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val clickEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val dataEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    val resultEvents: MutableSharedFlow<Any> =
        MutableSharedFlow<Any>()

    fun getCountryCode(): String {
        // Kotlin lowercase() without arguments uses Locale.ROOT, so "SE" becomes "se" whatever the
        // default language. Empty when the default locale has no region.
        return Locale.getDefault().country.lowercase()
    }
}
