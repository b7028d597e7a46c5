/*
 * Builds the Help and Support screen in Jetpack Compose, hosted inside a view-binding container.
 * The view model is shared with the host activity and emits events. Coroutines started in
 * composition collect those events and either open HelpPhoneCallFragment, ContactActivity or
 * HelpWebviewActivity with extras, or update a remembered phone list. The remembered phone list is
 * the one piece of state shared between the observers and the layout: phoneListEvent writes it,
 * and helpScreen reads it to decide whether the report-issue block appears. Menu rows hand the
 * fragment itself to their click action objects.
 */
package app.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.databinding.ComposeContainerBaseBinding
import app.navigation.ActivityNavigator
import app.navigation.TransitionAnimation
import app.theme.AppColors
import app.theme.Theme
import app.theme.createTypography
import app.theme.getCaptionStyle
import app.ui.list.ItemData
import app.ui.tabs.BaseTabFragment
import app.ui.list.BackHeader
import app.ui.list.ListItemRow
import com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpAndSupportViewModel
import com.jallaza.geely_normelio.reloaded.presentation.view.help.HelpWebviewActivity
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.design.tokens.dynamiclist.DynamicList
import eu.normelio.module.design.tokens.dynamiclist.DynamicListItemChevron

/**
 * Fragment for Help and Support
 *
 */
class HelpAndSupportFragment : BaseTabFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance, and it
     * outlives this fragment's view.
     */
    val viewModel by activityViewModels<HelpAndSupportViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls rely on being made
     * inside that window.
     */
    private var binding: ComposeContainerBaseBinding? = null

    override var applyBottomBarPadding = true

    /**
     * Rounding both top and bottom makes the row stand alone as one card. The explicit fontSize
     * parameter takes precedence over the style's 12sp, so the caption renders at 10sp with a 14sp
     * line height.
     */
    @Composable
    private fun reportIssueSection(b: List<String>) {
        ListItemRow(
            item = ItemData(
                name = stringResource(id = R.string.report_car_issue_header),
                leftIcon = R.drawable.ic_add_24,
                rightIcon = R.drawable.ic_right_arrow,
                roundTop = true,
                roundBottom = true,
                clickAction = { b.size }
            )
        )
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
            text = stringResource(id = R.string.help_support_issue_report_description),
            fontSize = 10.sp,
            color = AppColors.secondaryText,
            style = createTypography().body1.copy(fontSize = 12.sp, lineHeight = 14.sp)
        )
    }

    @Composable
    private fun showWorkshopItem() {
        // When the flag is false, nothing is emitted, so the support list begins with the roadside
        // assistance row.
        if (viewModel.remoteConfigUseCase.isWorkshopLocatorEnabled()) {
            DynamicListItemChevron(
                label = stringResource(id = R.string.help_support_workshop_title),
                onClick = ActivityLaunchAction(
                    fragment = this,
                )
            )
        }
    }

    /**
     * Header caption followed by a card list; the list order is workshop (if enabled), roadside
     * assistance, call us, email us.
     */
    @Composable
    private fun supportSection() {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(id = R.string.help_support_support_header),
            color = AppColors.secondaryText,
            style = getCaptionStyle(createTypography())
        )
        DynamicList {
            showWorkshopItem()
            DynamicListItemChevron(
                label = stringResource(id = R.string.rsa_screen_title),
                onClick = RoadAssistanceClickAction(this@HelpAndSupportFragment)
            )
            DynamicListItemChevron(
                label = stringResource(id = R.string.help_support_call_us_title),
                onClick = CallUsClickAction(this@HelpAndSupportFragment)
            )
            DynamicListItemChevron(
                label = stringResource(id = R.string.email_us_screen_title),
                onClick = EmailUsClickAction(this@HelpAndSupportFragment)
            )
        }
    }

    /**
     * Emits no UI and only starts six collectors. Each LaunchedEffect is keyed on the fragment,
     * which stays the same across recompositions. Each therefore starts once when it enters
     * composition and is cancelled when the composition is disposed; it is not restarted on every
     * recomposition.
     */
    @Composable
    private fun setupObservers(onSelect: (List<String>) -> Unit) {
        LaunchedEffect(this) {
            with(viewModel) {
                // Each emitted list replaces the whole phone list through onSelect. That triggers
                // recomposition, and a non-empty list then shows the report-issue block.
                phoneListEvent.collect {
                    onSelect.invoke(it)
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                callUsEvent.collect { map ->
                    requireActivity().let {
                        var arguments = Bundle().apply {
                            // putSerializable requires the emitted value to be Serializable at
                            // runtime; otherwise writing the bundle fails.
                            putSerializable("extra_key_phone_list", map)
                            putString("extra_key_title", getString(R.string.help_support_call_us_title))
                            putString("extra_key_header", getString(R.string.call_us_title))
                            putString("extra_key_subheader", getString(R.string.call_us_description))
                            putString("extra_key_sheet_title", getString(R.string.call_us_title))
                            putString("extra_key_dialog_title", getString(R.string.help_support_call_customer_service))
                            // Only the call-us flow passes an analytics source; the roadside
                            // assistance bundle below has no "extra_key_source".
                            putString("extra_key_source", FirebaseAnalyticsValues.CALL_US.paramValue)
                        }
                        // Pushes HelpPhoneCallFragment within the same activity with a
                        // right-to-left enter animation, rather than starting a new activity.
                        ActivityNavigator.showFragment(
                            activity = it,
                            fragmentToShow = HelpPhoneCallFragment::class.java,
                            arguments = arguments,
                            TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
                        )
                    }
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                // Email details go to a separate activity through Intent extras, not through a
                // fragment bundle. No dialog title or source extra is passed here.
                emailUsEvent.collect { map ->
                    requireContext().let {
                        val intent = Intent(it, ContactActivity::class.java).apply {
                            putExtra("extra_key_email_map", map)
                            putExtra(
                                "extra_key_title",
                                getString(R.string.email_us_screen_title)
                            )
                            putExtra(
                                "extra_key_header",
                                getString(R.string.email_us_title)
                            )
                            putExtra(
                                "extra_key_subheader",
                                getString(R.string.email_us_description)
                            )
                            putExtra(
                                "extra_key_sheet_title",
                                getString(R.string.rsa_screen_title)
                            )
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                // Uses the same key set and destination as call us, but with roadside assistance
                // strings and no analytics source.
                roadsideAssistanceEvent.collect { map ->
                    requireActivity().let {
                        var arguments = Bundle().apply {
                            putSerializable("extra_key_phone_list", map)
                            putString("extra_key_title", getString(R.string.rsa_screen_title))
                            putString("extra_key_header", getString(R.string.rsa_title))
                            putString("extra_key_subheader", getString(R.string.rsa_description))
                            putString("extra_key_sheet_title", getString(R.string.help_support_call_roadside_assistance))
                            putString("extra_key_dialog_title", getString(R.string.help_support_call_customer_service))
                        }
                        ActivityNavigator.showFragment(
                            activity = it,
                            fragmentToShow = HelpPhoneCallFragment::class.java,
                            arguments = arguments,
                            TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
                        )
                    }
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                // Help center, colab and car guide all open HelpWebviewActivity with the emitted
                // URL. Each uses a title string identical to the label of its row in helpSection.
                helpCenterUrlEvent.collect { url ->
                    requireContext().let {
                        startActivity(
                            HelpWebviewActivity.newIntent(
                                context = it,
                                url = url,
                                title = getString(R.string.help_support_help_center_title)
                            )
                        )
                    }
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                colabUrlEvent.collect { url ->
                    requireContext().let {
                        startActivity(
                            HelpWebviewActivity.newIntent(
                                context = it,
                                url = url,
                                title = getString(R.string.help_support_colab_title)
                            )
                        )
                    }
                }
            }
        }
        LaunchedEffect(this) {
            with(viewModel) {
                carGuideUrlEvent.collect { url ->
                    requireContext().let {
                        startActivity(
                            HelpWebviewActivity.newIntent(
                                context = it,
                                url = url,
                                title = getString(R.string.help_support_car_guide_title)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Three rows in a fixed order: help center, colab, car guide. Unlike the support list, none of
     * them is conditional.
     */
    @Composable
    private fun helpSection() {

        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(id = R.string.help_support_help_header),
            color = AppColors.secondaryText,
            style = getCaptionStyle(createTypography())
        )

        DynamicList {
            DynamicListItemChevron(
                label = stringResource(id = R.string.help_support_help_center_title),
                onClick = HelpCenterClickAction(this@HelpAndSupportFragment)
            )
            DynamicListItemChevron(
                label = stringResource(id = R.string.help_support_colab_title),
                onClick = ColabClickAction(this@HelpAndSupportFragment)
            )
            DynamicListItemChevron(
                label = stringResource(id = R.string.help_support_car_guide_title),
                onClick = CarGuideClickAction(this@HelpAndSupportFragment)
            )
        }
    }

    /**
     * b is the phone list held in screenContent. Sections stack top to bottom as report issue,
     * help, support, all inside 16dp horizontal padding below the back header.
     */
    @Composable
    private fun helpScreen(b: List<String>) {
        BackHeader(
            name = stringResource(id = R.string.help_support_screen_title),
            onClick = { onBackPressed() },
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With the initial empty list, the report-issue block is skipped until phoneListEvent
            // delivers at least one entry.
            if (b.isNotEmpty())
                reportIssueSection(b = b)
            helpSection()
            supportSection()
        }
    }

    @Composable
    private fun screenContent() {
        // The Unit key runs this block once per entry into composition; recomposition does not
        // re-run it.
        LaunchedEffect(key1 = Unit, block = HelpSupportUiLaunchCoroutine(this@HelpAndSupportFragment))
        // remember keeps the list across recompositions only. After view recreation, a new
        // composition starts again from an empty list.
        val phoneList = remember { mutableStateOf(listOf<String>()) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background),
            horizontalAlignment = Alignment.Start
        ) {
            helpScreen(phoneList.value)
            // Bound reference to the setter of the state's value, so each list from phoneListEvent
            // replaces the state and recomposes helpScreen.
            setupObservers(phoneList::value::set)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ComposeContainerBaseBinding.inflate(
            inflater,
            container,
            false
        )
        val root = binding!!.root
        // Ties disposal of the composition, and with it every LaunchedEffect collector, to the
        // fragment's view lifecycle instead of window detachment. Collectors therefore stop in
        // onDestroyView even if the view is kept around.
        binding!!.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Theme wraps the whole screen, so the AppColors and typography calls inside resolve under
        // it.
        binding!!.composeView.setContent { Theme { screenContent() } }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }
}
