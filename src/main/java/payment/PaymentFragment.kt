/*
 * Builds a payments screen in Jetpack Compose inside a fragment, showing the user's default
 * payment method and, when present, a payout account link. The fragment's view model exposes a
 * payment state flow that the companion composable PaymentScreen collects. While that state is
 * Idle, a spinner placeholder is shown; any other state fades in PaymentStateContent, which only
 * draws for Loaded. The fragment marks its host window secure from attach to detach, logs a page
 * view on create, and asks the view model to initialise payment data on every resume.
 */
package payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import app.util.AppUtils.getStringResource
import logging.Logger.logger
import navigation.ActivityNavigator
import app.ui.list.BackHeader
import app.ui.list.ItemList
import app.ui.list.ItemData
import app.theme.AppColors
import app.theme.Theme
import app.theme.createTypography
import app.theme.getBodyStyle
import app.theme.getCaptionStyle
import app.theme.getSubtitleStyle
import kotlinx.coroutines.launch

class PaymentFragment : PaymentFragmentBase() {

    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance survives
     * configuration changes and backs every composable here.
     */
    private val viewModel: PaymentViewModel by viewModels()

    override var applyBottomBarPadding: Boolean = true

    /**
     * Public accessor so the companion's composables, which only hold a PaymentFragment reference,
     * can reach the private view model.
     */
    val paymentViewModel: PaymentViewModel
        get() = viewModel

    /* ---------------- Default payment method UI ---------------- */

    @Composable
    fun PaymentMethodItems(cardMethodName: String, cardNo: String) {
        // Two stacked rows form one rounded card: the first has only a rounded top and the second
        // only a rounded bottom. A brand string outside the two matched names gets no left icon,
        // and the first row's click does nothing.
        val items = listOf(
            ItemData(
                name = "···· ${cardNo.takeLast(4)}",
                leftIcon = when (cardMethodName) {
                    "Visa" -> R.drawable.payment_visa_32px
                    "Mastercard" -> R.drawable.payment_mastercard_32px
                    else -> null
                },
                rightIcon = R.drawable.outline_circle_checkmark,
                roundTop = true,
                roundBottom = false,
                clickAction = {}
            ),
            ItemData(
                name = getStringResource(R.string.payment_method_update),
                rightIcon = R.drawable.ic_right_arrow,
                roundTop = false,
                roundBottom = true,
                clickAction = {
                    logger.d("Clicked on: Update payment method")

                    /* -------- analytics -------- */
                    viewModel.trackEvent(
                        FirebaseUserInteractionEvent(
                            FirebaseAnalyticsEvent.PaymentsEvent.UpdatePaymentMethodClicked,
                            mapOf(
                                FirebaseAnalyticsKeys.SOURCE.paramName to FirebaseAnalyticsValues.MY_PAGES.paramValue
                            )
                        )
                    )
                    /* ------------------------- */
                    ActivityNavigator.replaceFragment(
                        activity = requireActivity(),
                        fragment = PaymentMarketFragment.newInstance(FirebaseAnalyticsValues.MY_PAGES.paramValue, true),
                        containerId = R.id.fragment_container_view
                    )
                }
            )
        )
        // Renders the rows built above through the shared list component.
        ItemList(items)
    }

    /**
     * Shown when the loaded state has a null or empty method list. The leading Spacer is emitted
     * into the caller's Column, not inside this card.
     */
    @Composable
    fun EmptyPaymentMethodView(shape: RoundedCornerShape, modifier: Modifier) {
        Spacer(modifier = Modifier.height(16.dp))
        // The caller's modifier is reused both here and on the inner Text, so anything it carries
        // is applied twice.
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.SurfaceVariant),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text padding comes from the same modifier argument, with an extra 16dp on every
            // side.
            Text(
                text = getStringResource(R.string.payment_method_empty_text),
                modifier = modifier.padding(16.dp),
                color = AppColors.TextTertiary,
                style = getBodyStyle(createTypography())
            )
        }
    }

    /**
     * Despite its name, this only shows a padded card holding a spinner. PaymentScreen draws it as
     * the placeholder while the payment state is still Idle.
     */
    @Composable
    fun PayoutAccountSection(shape: RoundedCornerShape, modifier: Modifier) {
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.Surface),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 18dp spacers above and below the 24dp spinner give the card a fixed height of
            // about 60dp.
            Spacer(modifier = modifier.height(18.dp))
            LoadingIndicator(modifier)
            Spacer(modifier = modifier.height(18.dp))
        }
    }

    /**
     * Shown by EarningsSection when the payout string is empty rather than null.
     */
    @Composable
    fun EmptyPayoutAccountView(shape: RoundedCornerShape, modifier: Modifier) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.SurfaceVariant),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = getStringResource(R.string.payout_account_empty_text),
                modifier = modifier.padding(16.dp),
                color = AppColors.TextTertiary,
                style = getBodyStyle(createTypography())
            )
        }
    }

    /**
     * The title argument is the payout string from the loaded state. It decides which view appears
     * and becomes the address opened by the button. For example, "" shows the empty card, while a
     * non-empty address shows the link row.
     */
    @Composable
    fun EarningsSection(title: String, shape: RoundedCornerShape, modifier: Modifier) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = getStringResource(R.string.payout_account_title),
            modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = getSubtitleStyle(createTypography())
        )
        Text(
            text = getStringResource(R.string.payout_account_detail),
            modifier = modifier.padding(horizontal = 16.dp),
            color = AppColors.TextSecondary,
            style = getCaptionStyle(createTypography())
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Logs the raw payout string on every recomposition of this section.
        logger.d("Earnings state: $title")

        // An empty string is treated as no payout account. A null value never reaches here,
        // because PaymentStateContent skips this whole section in that case.
        if (title.isEmpty()) {
            EmptyPayoutAccountView(shape, modifier)
        } else {
            PayoutAccountButton(title)
        }
    }

    /**
     * One fully rounded row that hands the payout string to the system as an ACTION_VIEW intent.
     * Whichever installed app handles that URI opens it.
     */
    @Composable
    fun PayoutAccountButton(payoutUrl: String) {
        ItemList(
            listOf(
                ItemData(
                    name = getStringResource(R.string.payout_account_view),
                    rightIcon = R.drawable.ic_right_arrow,
                    roundTop = true,
                    roundBottom = true,
                    clickAction = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payoutUrl))) }
                )
            )
        )
    }

    @Composable
    fun LoadingIndicator(modifier: Modifier) {
        // Fixed 24dp spinner coloured with the current Material theme's primary colour.
        CircularProgressIndicator(
            modifier = modifier.size(24.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 3.dp
        )
    }

    /* ---------------- Fragment life-cycle ---------------- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The fragment passes itself so the static composables can call its member composables
            // and reach its view model. An empty Modifier is used as the shared base modifier.
            setContent { Theme { PaymentScreen(this@PaymentFragment, Modifier) } }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment creation, not on each resume, with the source set to the my-pages
        // value.
        viewModel.trackEvent(
            FirebasePageViewEvent(
                FirebaseAnalyticsEvent.PageEvent.Payments,
                mapOf(
                    FirebaseAnalyticsKeys.SOURCE.paramName to FirebaseAnalyticsValues.MY_PAGES.paramValue
                )
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays for as long as this fragment is attached.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onDetach() {
        // Clears the flag before super.onDetach, undoing the change made in onAttach so other
        // screens of the same activity are not left secured.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Runs in the view model's scope, so the work is not cancelled when this fragment pauses,
        // and it starts again on every resume.
        model.viewModelScope.launch { model.initPaymentsView() }
    }

    companion object {

        @Composable
        fun PaymentScreen(fragmentInstance: PaymentFragment, modifierExtension: Modifier) {
            // One 8dp corner shape is shared by all cards on the screen.
            val shape = RoundedCornerShape(8.dp)
            Column(
                modifier = Modifier
                    .background(AppColors.Background, RectangleShape)
                    .fillMaxSize()
            ) {
                // Back pops the parent fragment manager's back stack rather than finishing the
                // activity.
                BackHeader(
                    name = getStringResource(R.string.mypages_payments),
                    onClick = { fragmentInstance.parentFragmentManager.popBackStack() }
                )

                Text(
                    text = getStringResource(R.string.payment_method),
                    modifier = modifierExtension.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    style = getSubtitleStyle(createTypography())
                )

                Text(
                    text = getStringResource(R.string.payment_method_detail),
                    modifier = modifierExtension.padding(horizontal = 16.dp),
                    color = AppColors.TextSecondary,
                    style = getCaptionStyle(createTypography())
                )

                // This remembered flag is overwritten from paymentState on every recomposition, so
                // its value always follows the current state.
                val isPaymentStateActive = remember { mutableStateOf(false) }
                // collectAsState recomposes this screen whenever the view model's state flow
                // emits.
                val paymentState by fragmentInstance.paymentViewModel.paymentState.collectAsState()

                logger.d("paymentState: ${paymentState::class.java.simpleName}")
                // The loading placeholder stays until the state leaves Idle
                isPaymentStateActive.value = paymentState !is PaymentState.Idle
                if (!isPaymentStateActive.value) {
                    // Placeholder spinner card shown only while the state is Idle. It is removed
                    // at once, without a fade, when the state changes.
                    fragmentInstance.PayoutAccountSection(shape, modifierExtension)
                }
                val visible = isPaymentStateActive.value
                // Fades the content in and out over 300ms. A state that is neither Idle nor Loaded
                // makes this visible, but PaymentStateContent then draws nothing.
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(animationSpec = tween(durationMillis = 300, easing = LinearEasing)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 300, easing = LinearEasing))
                ) {
                    PaymentStateContent(
                        fragmentInstance,
                        paymentState,
                        shape,
                        modifierExtension
                    )
                }
            }
        }

        @Composable
        fun PaymentStateContent(
            fragmentInstance: PaymentFragment,
            paymentState: PaymentState,
            shape: RoundedCornerShape,
            modifierExtension: Modifier
        ) {
            // Only the Loaded state produces UI here, and every other state leaves this area
            // blank.
            if (paymentState is PaymentState.Loaded) {
                val loaded = paymentState
                val methods = loaded.paymentMethodData
                if (!methods.isNullOrEmpty()) {
                    // The first entry in the list is taken as the default method. Nulls are
                    // replaced with empty strings, so a missing brand shows no icon and a missing
                    // number shows only the dots. A number such as "4111111111111111" is displayed
                    // as "···· 1111".
                    val default = methods.first()
                    val safeBrand = default.cardMethodName ?: ""
                    val safeNos = default.cardNo ?: ""
                    fragmentInstance.PaymentMethodItems(
                        cardMethodName = safeBrand,
                        cardNo = safeNos
                    )
                } else {
                    fragmentInstance.EmptyPaymentMethodView(
                        shape = shape,
                        modifier = modifierExtension
                    )
                }
                // The earnings block appears only when a payout value exists. Its empty or
                // non-empty text then chooses between the empty card and the link row.
                loaded.payoutMethod?.let {
                    fragmentInstance.EarningsSection(
                        title = it,
                        shape = shape,
                        modifier = modifierExtension
                    )
                }
            }
        }

    }
}
