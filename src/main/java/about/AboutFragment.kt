/*
 * Shows the About screen in Compose: a back header, three navigation rows (terms and conditions,
 * privacy policy, licenses) and an app version row. The fragment records a page-view event when
 * attached, then builds a ComposeView that pads itself above the bottom UI and hands off to
 * AboutContent. AboutContent calls back into the fragment's LicensesList and VersionInfo
 * composables. Each row click logs, navigates, and then tracks an interaction event through the
 * same activity-shared view model.
 */
package about

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.PackageInfoCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent.AboutEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent.PageEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import java.util.Locale
import navigation.ActivityNavigator
import navigation.TransitionAnimation
import nz.Logger
import app.profile.AgreementType
import app.ui.list.BackHeader
import app.ui.list.ItemData
import app.ui.list.ItemList
import app.ui.list.ItemTextStyle
import app.theme.Theme
import app.theme.ThemeColors
import app.ui.tabs.BaseFragment2

class AboutFragment : BaseFragment2() {
    /**
     * Scoped to the activity, so the fragment shares this instance with other fragments of that
     * activity; it serves both event tracking and the bottom padding heights.
     */
    private val viewModel: MyPagesSharedViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracking here rather than in onCreateView means the page view is counted once per
        // attach, not each time the view is rebuilt.
        viewModel.trackEvent(FirebasePageViewEvent(PageEvent.About))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The whole UI is a ComposeView built in code, so no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                Theme {
                    // keep the content clear of the bottom menu and navigation controls
                    val bottomPadding: Int = viewModel.appContainer?.appStateRepository?.let {
                        // Both heights are summed and used directly as dp, e.g. 56 + 48 gives
                        // 104.dp of bottom padding; if appContainer or appStateRepository is null
                        // the padding is 0.
                        it.bottomMenuHeight + it.bottomNavControlsHeight
                    } ?: 0

                    // Padding comes before background in the chain, so the padded bottom strip is
                    // not painted with the theme background.
                    Column(
                        Modifier
                            .fillMaxWidth(1f)
                            .padding(bottom = bottomPadding.dp)
                            .background(color = ThemeColors.backgroundColor),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The fragment is passed in so AboutContent can reach its member
                        // composables and its back handling.
                        AboutContent(this@AboutFragment)
                    }
                }
            }
        }

    }

    /**
     * Three rows with a right arrow and no rounded ends, shown in list order; each click action
     * runs the navigation first and the tracking call after it.
     */
    @SuppressLint("ResourceType")
    @Composable
    fun LicensesList() {
        // Terms opens AboutTermsAndConditionsFragment with a slide transition, privacy policy
        // starts a separate AgreementActivity for the device's default language and country, and
        // licenses replaces the content of R.id.fragment_container_view with a new
        // LicensesFragment.
        ItemList(
            listOf(
                ItemData(
                    name = stringResource(id = R.string.agreements_title),
                    rightIcon = R.drawable.ic_right_arrow,
                    roundTop = false,
                    roundBottom = false,
                    clickAction = {
                        Logger.debug("Click on Terms and conditions")
                        ActivityNavigator.showFragment(
                            requireActivity(),
                            AboutTermsAndConditionsFragment::class.java,
                            transition = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
                        )
                        viewModel.trackEvent(
                            FirebaseUserInteractionEvent(
                                AboutEvent.TermsAndConditionsClicked
                            )
                        )
                    }
                ),
                ItemData(
                    name = stringResource(id = R.string.agreements_privacy_policy_title),
                    rightIcon = R.drawable.ic_right_arrow,
                    roundTop = false,
                    roundBottom = false,
                    clickAction = {
                        Logger.debug("Click on Privacy Policy")
                        val intent = AgreementActivity.Launcher.createIntent(
                            requireContext(),
                            AgreementType.PRIVACY_POLICY,
                            Locale.getDefault().language,
                            Locale.getDefault().country
                        )
                        startActivity(intent)
                        viewModel.trackEvent(
                            FirebaseUserInteractionEvent(
                                AboutEvent.PrivacyPolicyClicked
                            )
                        )
                    }
                ),
                ItemData(
                    name = stringResource(id = R.string.licenses),
                    rightIcon = R.drawable.ic_right_arrow,
                    roundTop = false,
                    roundBottom = false,
                    clickAction = {
                        Logger.debug("Click on Licenses")
                        ActivityNavigator.replaceFragment(
                            activity = requireActivity(),
                            fragment = LicensesFragment(),
                            containerId = R.id.fragment_container_view
                        )
                        viewModel.trackEvent(FirebaseUserInteractionEvent(AboutEvent.LicenseClicked))
                    }
                )
            )
        )
    }

    /**
     * The package info is read in the composable body without remember, so it is looked up again
     * on every recomposition; flags 0 fetch only the basic fields, and PackageInfoCompat supplies
     * the long version code on all API levels.
     */
    @Composable
    fun VersionInfo() {
        // A single row rounded at both ends. A version name of 1.2.0 with version code 45 shows
        // "1.2.0 (45)".
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        ItemList(
            listOf(
                ItemData(
                    name = stringResource(id = R.string.app_version),
                    rightText = "${packageInfo.versionName} (${PackageInfoCompat.getLongVersionCode(packageInfo)})",
                    rightTextStyle = ItemTextStyle.BODY_REGULAR,
                    roundTop = true,
                    roundBottom = true
                )
            )
        )
    }
}

@Composable
fun AboutContent(fragment: AboutFragment) {
    // Emits header, links and version row one after another into the caller's Column, which stacks
    // them vertically; the back arrow delegates to the fragment's onBackPressed.
    BackHeader(name = stringResource(id = R.string.mypages_about), onClick = { fragment.onBackPressed() })
    fragment.LicensesList()
    fragment.VersionInfo()
}
