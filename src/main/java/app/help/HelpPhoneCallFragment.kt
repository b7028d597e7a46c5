/*
 * Hosts the call-us screen as a fragment whose view is a ComposeView. onCreateView sets the
 * composition to the themed screen, which delegates to HelpPhoneCallContent. That content reads
 * the arguments and calls back into showOptions, which draws the optional header texts and one row
 * for each phone number whose key matches a known market. Tapping a row passes the fragment and
 * that number to the view model to place the call.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.help.HelpPhoneCallViewModel
import com.normelio.prod.normelio_app_android.R
import app.profile.Market
import app.theme.AppColors
import app.theme.Theme
import app.theme.createTypography
import app.theme.getCaptionStyle
import app.ui.list.BackHeader
import app.ui.list.ItemData
import app.ui.list.ItemList
import app.ui.list.SectionTitle

class HelpPhoneCallFragment : BaseHelpFragment() {

    /**
     * Fragment-scoped view model: the content composable uses it for analytics, and the rows use
     * it to start calls.
     */
    val viewModel: HelpPhoneCallViewModel by viewModels()

    companion object {

        @Composable
        fun showScreen(host: HelpPhoneCallFragment) {
            Theme {
                HelpPhoneCallContent(host)
            }
        }

        @Composable
        fun showOptions(
            host: HelpPhoneCallFragment,
            map: HashMap<String, String>,
            title: String?,
            header: String?,
            subheader: String?,
            sheetTitle: String?
        ) {
            // Each text block is drawn only when its argument is present. The back header forwards
            // to the activity's back dispatcher and does nothing if the fragment has no activity.
            title?.let {
                BackHeader(name = it, onClick = { host.activity?.onBackPressedDispatcher?.onBackPressed() })
            }

            header?.let {
                SectionTitle(text = it)
            }

            subheader?.let {
                Text(
                    text = it,
                    style = getCaptionStyle(createTypography()),
                    color = AppColors.textSecondary,
                    modifier = Modifier.padding(16.dp)
                )
            }

            val options = mutableListOf<ItemData>()
            val phoneNumbersWithCountryCodes = map
            // Iteration follows the HashMap's own order, so the rows do not keep the order in
            // which the numbers were put in.
            phoneNumbersWithCountryCodes.entries.forEach { entry ->
                val key = entry.key
                // Keys match a market's country code ignoring case, so "se" and "SE" find the same
                // market. If several markets share a code, find takes the first one.
                val market: Market? = Market.values().find { it.countryCode.equals(key, ignoreCase = true) }
                // Entries whose key matches no market are dropped and get no row.
                market?.let {
                    options.add(
                        ItemData(
                            name = host.getString(market.stringRes),
                            leftIcon = market.flagRes,
                            rightIcon = R.drawable.ic_phone_24px_outlined,
                            switch = false,
                            roundTop = false,
                            roundBottom = false,
                            clickAction = {
                                host.viewModel.callNumber(
                                    host,
                                    entry.value
                                )
                            }
                        )
                    )
                }
            }
            // Nothing here is remembered, so the option list is rebuilt on every recomposition of
            // this composable.
            ItemList(items = options)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val composeView = ComposeView(requireContext())

        // Content is set each time the view is created, so a recreated view gets a fresh
        // composition bound to this fragment.
        composeView.setContent { HelpPhoneCallFragment.showScreen(this@HelpPhoneCallFragment) }

        return composeView
    }
}
