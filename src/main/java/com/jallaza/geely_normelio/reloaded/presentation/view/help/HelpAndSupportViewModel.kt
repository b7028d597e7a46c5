/*
 * Gives the help and support screen several MutableSharedFlow event streams: a phone list, call,
 * email and roadside assistance maps, and help center, colab and car guide URLs. It also holds a
 * cached HelpAndSupport value and a lowercase country code from the device locale. The use cases
 * and dispatchers are stored as public properties for whoever drives the screen.
 */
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

    /**
     * Starts null, so readers must handle the unset case until something assigns it.
     */
    var helpAndSupport: HelpAndSupport? = null

    /**
     * Each flow is built with default arguments, so there is no replay and no buffer. Emit
     * suspends until every collector has taken the value, and a value emitted with no collector is
     * lost.
     */
    val phoneListEvent: MutableSharedFlow<List<String>> =
        MutableSharedFlow<List<String>>()

    val callUsEvent: MutableSharedFlow<HashMap<String, String>> =
        MutableSharedFlow<HashMap<String, String>>()

    val emailUsEvent: MutableSharedFlow<HashMap<String, String>> =
        MutableSharedFlow<HashMap<String, String>>()

    val roadsideAssistanceEvent: MutableSharedFlow<HashMap<String, String>> =
        MutableSharedFlow<HashMap<String, String>>()

    val helpCenterUrlEvent: MutableSharedFlow<String> =
        MutableSharedFlow<String>()

    val colabUrlEvent: MutableSharedFlow<String> =
        MutableSharedFlow<String>()

    val carGuideUrlEvent: MutableSharedFlow<String> =
        MutableSharedFlow<String>()

    /**
     * Lowercases the default locale's country, so a locale of en_GB yields "gb". A locale with no
     * country gives an empty string.
     */
    fun getCountryCode(): String {
        return Locale.getDefault().country.lowercase()
    }
}
