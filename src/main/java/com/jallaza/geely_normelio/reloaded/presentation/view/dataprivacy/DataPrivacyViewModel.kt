/*
 * Holds an optional app container and mutable title and message strings for the data privacy
 * screen, passing analytics to AnalyticsViewModel.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy

import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface

class DataPrivacyViewModel(
    val appContainer: AppContainer?,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    var title = ""
    var message = ""
}
