package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help

import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface

/**
 * Adds no state of its own and only passes analytics to AnalyticsViewModel.
 */
class HelpPhoneCallViewModel(
    analytics: FirebaseAnalyticsInterface,
) : AnalyticsViewModel(
    analytics
)
