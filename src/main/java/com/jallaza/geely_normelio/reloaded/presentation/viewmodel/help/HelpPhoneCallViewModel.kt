package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface

/**
 * Adds no state of its own and only passes analytics to AnalyticsViewModel.
 */
class HelpPhoneCallViewModel(
    analytics: FirebaseAnalyticsInterface,
) : AnalyticsViewModel(
    analytics
) {
    /**
     * Hands Android the dial intent for [number]: the dialer opens with it filled in; no call is
     * placed, so no call permission is needed.
     */
    fun callNumber(fragment: Fragment, number: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
