/*
 * Builds a full-screen consent prompt for push notifications, marketing or analytics.
 * ConsentScreen picks the images and texts for the given ConsentType. It draws a cropped
 * background image with a rounded card pinned to the bottom, and fills the card with one of two
 * sections depending on the view model's showAnalyticsSettings flow. PushNotificationSection
 * offers allow and later buttons and requests the notification permission when the view model asks
 * for it. TrackingConsentSection edits an analytics toggle and saves it, and both sections end
 * with bottom spacing chosen from the system navigation mode.
 */
package app.consent

import android.Manifest
import android.content.res.Resources
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.launch
import components.PrimaryButton
import components.SecondaryButton
import app.drawer.TrackingUsageSection
import app.drawer.trackingUsageText
import theme.CardBackground
import theme.SubtitleColor
import theme.appTypography
import theme.linkStyle
import theme.subtitleStyle
import theme.titleStyle

@Composable
fun ConsentScreen(consentType: ConsentType, modifier: Modifier = Modifier) {
    // hiltViewModel is scoped to the current ViewModelStoreOwner, so everything using the same
    // owner gets the same ConsentViewModel instance; checkNotNull throws IllegalStateException
    // with the given message when no owner is provided.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    checkNotNull(viewModelStoreOwner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val viewModel: ConsentViewModel = hiltViewModel(viewModelStoreOwner)

    // Consent type UI configuration
    val consentTypeUi: ConsentTypeUi =
        when (consentType) {
            // Title and subtitle are resolved to strings here during composition, while the two
            // button labels stay as resource ids and are handed to the button composables as they
            // are.
            ConsentType.PushNotification -> ConsentTypeUi(
                backgroundRes = R.drawable.consent_push_background,
                logoRes = R.drawable.ic_push,
                titleText = stringResource(R.string.notifications_consent_title),
                subtitleText = stringResource(R.string.notifications_consent_subtitle),
                allowButtonText = R.string.notifications_consent_allow_button,
                manageButtonText = R.string.consent_maybe_later_button
            )
            ConsentType.Marketing -> ConsentTypeUi(
                backgroundRes = R.drawable.commercial_communication_background,
                logoRes = R.drawable.ic_commercial,
                titleText = stringResource(R.string.marketing_consent_title),
                subtitleText = stringResource(R.string.marketing_consent_subtitle),
                allowButtonText = R.string.marketing_consent_allow_button,
                manageButtonText = R.string.consent_maybe_later_button
            )
            // For analytics, the view model is also asked to load the stored analytics consent;
            // the coroutine runs in the view model's own scope, so it is not cancelled when this
            // composable leaves the composition.
            ConsentType.Analytics -> {
                viewModel.viewModelScope.launch {
                    viewModel.loadAnalyticsConsent()
                }
                ConsentTypeUi(
                    backgroundRes = R.drawable.analytics_background,
                    logoRes = R.drawable.ic_analytics,
                    titleText = stringResource(R.string.analytics_consent_title),
                    subtitleText = stringResource(R.string.analytics_consent_subtitle),
                    allowButtonText = R.string.analytics_consent_allow_button,
                    manageButtonText = R.string.analytics_consent_manage_button
                )
            }
            else -> ConsentTypeUi(-1, -1, "", "", -1, -1)
        }

    // The background takes the top 45% of the screen height and is cropped to fill that area; the
    // card is anchored only to the parent bottom, so its own content decides how tall it is.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (backgroundRef, contentRef) = createRefs()
        Image(
            painter = painterResource(consentTypeUi.backgroundRes),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight(0.45f)
                .constrainAs(backgroundRef) {
                    top.linkTo(parent.top)
                    // The content card overlaps the background by 8dp
                    bottom.linkTo(contentRef.top, margin = (-8).dp)
                },
            contentScale = ContentScale.Crop
        )
        // animateContentSize animates changes in the card's size, such as switching between the
        // two sections below, starting after a 50 ms delay with a decelerating curve.
        Column(
            modifier = modifier
                .animateContentSize(animationSpec = tween(delayMillis = 50, easing = LinearOutSlowInEasing))
                .constrainAs(contentRef) {
                    bottom.linkTo(parent.bottom)
                }
                .clip(RoundedCornerShape(16.dp))
                .background(CardBackground)
                .navigationBarsPadding()
                .wrapContentHeight(Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(consentTypeUi.logoRes),
                contentDescription = null,
                modifier = modifier.padding(top = 65.dp)
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = consentTypeUi.titleText,
                modifier = modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = appTypography.titleStyle
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = consentTypeUi.subtitleText,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = SubtitleColor,
                textAlign = TextAlign.Center,
                style = appTypography.subtitleStyle
            )
            Spacer(Modifier.height(32.dp))
            // The view model's showAnalyticsSettings flow chooses the section; while it is true,
            // the analytics toggle replaces the allow and later buttons whatever the consent type.
            if (viewModel.showAnalyticsSettings.collectAsState().value) {
                TrackingConsentSection(viewModel, modifier)
            } else {
                PushNotificationSection(
                    consentTypeUi.allowButtonText,
                    viewModel,
                    consentType,
                    consentTypeUi.manageButtonText,
                    modifier
                )
            }
        }
    }
}

/**
 * Lets the user switch analytics collection on or off and then persist that choice. The toggle
 * starts from the stored value for the current profile email. It is held only in local state until
 * the save button passes it to saveAnalyticsConsent.
 */
@Composable
fun TrackingConsentSection(viewModel: ConsentViewModel, modifier: Modifier) {
    val context = LocalContext.current
    // remember has no keys, so storage is read once on first composition; later changes in storage
    // do not reset the toggle while this section stays composed.
    val enabled =
        remember {
            mutableStateOf(
                viewModel.appContainer.appStorageRepository.isAnalyticCollectionEnabled(
                    viewModel.appContainer.userProfileRepository.email
                )
            )
        }
    TrackingUsageSection(
        { isAccept -> enabled.value = isAccept }, enabled.value,
        modifier
    )

    val privacyPolicy = stringResource(R.string.tracking_usage_privacy_policy)
    val annotatedText = trackingUsageText(privacyPolicy)
    // A tap opens the privacy policy only when the tapped character carries an annotation whose
    // tag equals the privacy policy string; taps anywhere else in the text do nothing.
    ClickableText(
        text = annotatedText,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = appTypography.linkStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations(privacyPolicy, offset, offset).firstOrNull()?.let {
                viewModel.openPrivacyPolicy(context)
            }
        }
    )
    Spacer(Modifier.height(32.dp))

    PrimaryButton(
        R.string.marketing_settings_save_button,
        Modifier.padding(bottom = 16.dp),
        onClick = {
            viewModel.saveAnalyticsConsent(context, enabled.value)
        }
    )
    // Adds room above the system navigation bar: 40 dp for mode 0 and 16 dp for mode 2; any other
    // value, for example 1, adds no spacer at all.
    when (getNavigationBarMode()) {
        0 -> Spacer(modifier.height(40.dp))
        2 -> Spacer(modifier.height(16.dp))
    }
}

/**
 * Shows the allow and later buttons and runs the notification permission request. The request is
 * driven by the view model's requestNotificationPermission flow rather than called from a button
 * directly. The later button and the permission result both end in onConsentResult, while the
 * allow button calls onAllowConsent.
 */
@Composable
fun PushNotificationSection(
    allowButtonText: Int,
    viewModel: ConsentViewModel,
    consentType: ConsentType,
    manageButtonText: Int,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The launcher is registered during composition, as the Activity Result API requires, and each
    // result goes to PermissionResultHandler.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultHandler(viewModel, context, consentType)
        )

    val requestPermission = viewModel.requestNotificationPermission.collectAsState().value
    // The effect restarts every time the flag value changes, so a permission request is launched
    // each time it becomes true; POST_NOTIFICATIONS is a runtime permission only from API 33, so
    // older devices launch nothing here.
    LaunchedEffect(requestPermission) {
        if (requestPermission) {
            if (Build.VERSION.SDK_INT >= 33) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    Spacer(modifier.height(88.dp))
    PrimaryButton(
        allowButtonText,
        Modifier.padding(horizontal = 16.dp),
        onClick = {
            viewModel.onAllowConsent(context, consentType)
        }
    )
    Spacer(Modifier.height(16.dp))
    // The later button reports the consent result straight away, without asking for any
    // permission.
    SecondaryButton(
        manageButtonText,
        Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        onClick = ConsentPermissionSectionLambda(viewModel, context, consentType)
    )
    when (getNavigationBarMode()) {
        0 -> Spacer(modifier.height(40.dp))
        2 -> Spacer(modifier.height(16.dp))
    }
}

// 0 = three-button navigation, 2 = gesture navigation
@Composable
fun getNavigationBarMode(): Int {
    val context = LocalContext.current
    val resources: Resources = context.resources

    // Looks up the platform's integer resource by name; getIdentifier returns 0 when no such
    // resource exists, and the function then falls back to mode 0.
    val paramId: Int =
        resources.getIdentifier(
            "config_navBarInteractionMode", "integer",
            "android"
        )

    return if (paramId > 0) {
        resources.getInteger(paramId)
    } else {
        0
    }
}

/**
 * Holds the drawables and texts chosen per consent type in ConsentScreen; images and button labels
 * are resource ids, while title and subtitle are strings that have already been resolved.
 */
private data class ConsentTypeUi(
    val backgroundRes: Int,
    val logoRes: Int,
    val titleText: String,
    val subtitleText: String,
    val allowButtonText: Int,
    val manageButtonText: Int
)
