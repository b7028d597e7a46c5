/*
 * Composable body of the call-us screen. It reads a map of phone numbers and optional texts from
 * the owning fragment's arguments and hands them to the fragment's option renderer inside a
 * full-size column. It also records a page-view event when a source is given.
 */
package app.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import app.theme.AppColors

@Composable
fun HelpPhoneCallContent(owner: HelpPhoneCallFragment) {

    val modifier = Modifier.fillMaxSize().background(AppColors.background)

    Column(modifier = modifier) {
        // If the arguments or this entry are missing, the cast throws, because null cannot be cast
        // to the non-null map type.
        @Suppress("UNCHECKED_CAST")
        val phoneNumbersWithCountryCodes =
            owner.arguments?.getSerializable("extra_key_phone_list") as HashMap<String, String>
        val title = owner.arguments?.getString("extra_key_title")
        val header = owner.arguments?.getString("extra_key_header")
        val subheader = owner.arguments?.getString("extra_key_subheader")
        val sheetTitle = owner.arguments?.getString("extra_key_sheet_title")
        HelpPhoneCallFragment.showOptions(owner, phoneNumbersWithCountryCodes, title, header, subheader, sheetTitle)
        // Unlike the reads above, requireArguments throws when there are no arguments. A missing
        // source becomes an empty string, which turns tracking off.
        val source = owner.requireArguments().getString("extra_key_source") ?: ""
        // The effect is keyed on source, so the event is sent on first composition and again only
        // if source changes, not on every recomposition.
        LaunchedEffect(source) {
            if (source.isNotEmpty()) {
                owner.viewModel.trackEvent(
                    FirebasePageViewEvent(
                        FirebaseAnalyticsEvent.PageEvent.CallUs
                    )
                )
            }
        }
    }
}
