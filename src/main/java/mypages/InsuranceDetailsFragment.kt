package mypages

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import app.ui.tabs.BaseFragment2
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.mypages.coroutines.InsuranceUiState
import com.normelio.prod.normelio_app_android.R
import app.drawer.ErrorBottomSheet
import app.drawer.ActionButton
import app.drawer.ErrorBottomSheetModel
import app.profile.Market
import app.ui.theme.ColorPalette
import textstyles.bodyRegularStyle
import theme.SecondaryTextColor
import theme.appTypography
import theme.listItemTitle
import kotlinx.coroutines.launch
import app.theme.AppColors
import app.theme.ThemeColors
import app.ui.theme.AppTheme.AppTheme
import app.worker.screenPadding
import app.drawer.WebViewOverlay
import webview.WebPageSheet
import webview.WebPageSheetConfig

class InsuranceDetailsFragment : BaseFragment2() {

    /**
     * Scoped to the host activity, so the same view model and its flows are shared with other
     * fragments of that activity.
     */
    val viewModel: InsuranceDetailsViewModel by activityViewModels()

    var market: Market? = null

    /**
     * Set only when arguments exist. It is read at the start call only when a market was also
     * found.
     */
    lateinit var vin: String

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With no arguments, market stays null and vin stays unset, so the view model is not
        // started from here.
        arguments?.let {
            // From API 33 (TIRAMISU) the typed getSerializable overload is used. Older versions
            // use the deprecated untyped call. In both cases `as? Market` gives null for a missing
            // or mismatched value.
            market = Build.VERSION.SDK_INT.let { sdkInt ->
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "market",
                        Market::class.java
                    ) as? Market
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("market") as? Market
                }
            }
            vin = it.getString("vin", null)
        }

        market?.let {
            // The country code is lowercased before the start call, so for example "SE" becomes
            // "se". Kotlin's lowercase() is locale-invariant, so the result does not depend on the
            // device language.
            viewModel.start(vin, it.countryCode.lowercase())
        }

        // The fragment's whole UI is this ComposeView. Its content is set once here, and
        // recomposition is then driven by the view model's flows.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The title bar above the form, whose save and retry run in the view model's
                    // scope.
                    InsuranceDetailsContentComposable(this@InsuranceDetailsFragment)()
                }
            }
        }
    }

    /**
     * Renders the form from the view model's state and shows two error sheets: one for a failed
     * save and one for a failed fetch. onSave receives the entered number, and onRetry re-requests
     * the data.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun InsuranceDetailsContent(onSave: (String) -> Unit, onRetry: () -> Unit) {
        // Tied to this composition. It runs the sheet show and hide animations, which are suspend
        // calls.
        val scope = rememberCoroutineScope()

        val uiState by viewModel.uiState.collectAsState()
        // Nullable. The "read more" link appears only when it is non-null, and the partner sheet's
        // `!!` depends on that link being the only way to open the sheet.
        val providers by viewModel.selectedProvider.collectAsState()

        // Rejecting HalfExpanded means the sheet snaps between hidden and fully expanded only.
        val saveErrorSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
        val fetchErrorSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )

        val container = viewModel.appContainer

        // Null when the container or its repository is missing. In that case the partner page is
        // treated as offline.
        val internetConnectedFlow = container?.appStateRepository?.isInternetConnectedFlow
        val internet = if (internetConnectedFlow == null) {
            null
        } else {
            // Starts from the repository's current connectivity flag, or false, until the flow
            // emits.
            internetConnectedFlow.collectAsState(
                initial = container?.appStateRepository?.isInternetConnected ?: false
            )
        }

        // Keeps the latest connectivity state for the partner web page
        val connectionState = remember { mutableStateOf(internet) }
        // Keyed on the State object itself, so the holder is replaced only when a different State
        // is produced. Value changes reach the web page through that State.
        LaunchedEffect(internet) {
            connectionState.value = internet
        }

        // Starts unticked and gates the confirm button. Because it uses remember, not
        // rememberSaveable, it resets to false when the fragment's view is recreated.
        val isSharingAllowed = remember { mutableStateOf(false) }
        val showPartnerSheet = remember { mutableStateOf(false) }

        // Holds the number from the most recent InsuranceInfo state. This is needed because
        // insuranceNumber is "" in every other state, including UpdateFailed, so the save-error
        // retry would otherwise send an empty number.
        val lastInsuranceNumber = remember { mutableStateOf("") }
        // These locals are recomputed from uiState on every recomposition. Only the matching
        // branch below changes their defaults.
        var insuranceNumber = ""
        var isLoading = false
        var isSaving = false
        when (uiState) {
            is InsuranceUiState.Loading -> isLoading = true
            is InsuranceUiState.InsuranceInfo -> {
                insuranceNumber = (uiState as InsuranceUiState.InsuranceInfo).insuranceProvider
                lastInsuranceNumber.value = insuranceNumber
            }
            is InsuranceUiState.UpdateFailed -> LaunchedEffect(Unit) {
                scope.launch { saveErrorSheetState.show() }
            }
            is InsuranceUiState.Unavailable -> LaunchedEffect(Unit) {
                scope.launch { fetchErrorSheetState.show() }
            }
            is InsuranceUiState.Updating -> isSaving = true
            is InsuranceUiState.UpdateSucceeded -> LaunchedEffect(uiState) {
                onBackPressed()
            }
            else -> {}
        }

        // The Box stacks the progress indicator over the form, so while loading the spinner covers
        // the content.
        Box {
            Column(
                modifier = Modifier
                    .screenPadding()
                    .background(AppColors.background)
                    .fillMaxSize()
            ) {
                // Placed inside the column and shown only after the "read more" link sets the
                // flag. Closing the sheet or pressing back clears the flag.
                if (showPartnerSheet.value) {
                    WebPageSheet(
                        { showPartnerSheet.value = false },
                        WebPageSheetConfig(providers!!, R.string.mycar_car_info_warranty_info)
                    ) {
                        WebViewOverlay(
                            url = providers!!,
                            isOnline = connectionState.value?.value ?: false,
                            modifier = Modifier,
                            onWebViewUrlLoad = {},
                            onBackPressed = { showPartnerSheet.value = false }
                        )
                    }
                }

                Text(
                    text = stringResource(R.string.insurance_details_provider_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Left,
                    style = appTypography().listItemTitle()
                )
                Spacer(Modifier.height(4.dp))

                val numberField = remember { mutableStateOf(false) }
                // The field displays insuranceNumber, which comes only from the InsuranceInfo
                // state. Typed text therefore appears only once the view model publishes an
                // updated state.
                OutlinedTextField(
                    value = insuranceNumber,
                    onValueChange = InsuranceNumberHandler(this@InsuranceDetailsFragment),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .focusRequester(FocusRequester())
                        .onFocusChanged { numberField.value = it.isFocused },
                    textStyle = appTypography().bodyRegularStyle(),
                    label = { Text(text = stringResource(R.string.insurance_details_number_label)) },
                    supportingText = { Text(text = "${insuranceNumber.length}/50") },
                    // The insurance number is limited to 50 characters
                    isError = insuranceNumber.length > 50,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ThemeColors.primaryText,
                        unfocusedTextColor = ThemeColors.primaryText,
                        errorTextColor = ThemeColors.primaryText,
                        focusedBorderColor = ColorPalette.primary,
                        unfocusedBorderColor = SecondaryTextColor,
                        errorBorderColor = ColorPalette.Color17
                    )
                )
                Spacer(Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.insurance_details_preferred_partner_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Left,
                    style = appTypography().bodyLarge.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp
                    )
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.insurance_details_preferred_partner_subtitle),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = SecondaryTextColor,
                    textAlign = TextAlign.Left,
                    style = appTypography().bodyRegularStyle()
                )
                if (providers != null) {
                    Text(
                        text = stringResource(R.string.insurance_details_preferred_partner_read_more),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .clickable { showPartnerSheet.value = true },
                        color = ColorPalette.primary,
                        textAlign = TextAlign.Left,
                        style = appTypography().bodyRegularStyle()
                    )
                }
                Spacer(Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.Surface)
                        .padding(8.dp)
                ) {
                    Checkbox(checked = isSharingAllowed.value, onCheckedChange = { isSharingAllowed.value = it }, enabled = true)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.insurance_details_allowed_sharing_insurance),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color.White,
                        textAlign = TextAlign.Left,
                        style = appTypography().bodyRegularStyle()
                    )
                }
                // The weight takes the remaining height, which pushes the confirm button to the
                // bottom of the column.
                Spacer(Modifier.weight(1f))

                ActionButton(
                    textId = R.string.generic_confirm,
                    modifier = Modifier.padding(16.dp),
                    enabled = !insuranceNumber.isBlank() && isSharingAllowed.value && insuranceNumber.length <= 50,
                    loading = isSaving,
                    onClick = { onSave(insuranceNumber) }
                )
            }

            // Shown only in the Loading state. The update block forces indeterminate mode so the
            // bar animates without progress values.
            if (isLoading) {
                AndroidView(
                    factory = { context -> ProgressBar(context) },
                    modifier = Modifier.fillMaxSize(),
                    update = { it.isIndeterminate = true }
                )
            }
        }

        // Shown after a failed save. Retry hides the sheet and resends the last number received
        // from the view model, not the current field value.
        ErrorBottomSheet(
            model = ErrorBottomSheetModel(
                R.string.insurance_details_save_error_sheet_title,
                R.string.generic_error_sheet_subtitle,
                R.string.generic_try_again,
                R.string.generic_close
            ),
            modalSheetState = saveErrorSheetState,
            retryAction = {
                scope.launch { saveErrorSheetState.hide() }
                onSave(lastInsuranceNumber.value)
            },
            closeAction = {
                scope.launch { saveErrorSheetState.hide() }
            }
        )

        // Shown when the insurance data could not be fetched. Retry hides the sheet and calls
        // onRetry, and the form stays on screen.
        ErrorBottomSheet(
            model = ErrorBottomSheetModel(
                R.string.insurance_details_fetch_error_sheet_title,
                R.string.generic_error_sheet_subtitle,
                R.string.generic_try_again,
                R.string.generic_close
            ),
            modalSheetState = fetchErrorSheetState,
            retryAction = {
                scope.launch { fetchErrorSheetState.hide() }
                onRetry()
            },
            closeAction = {
                // Without insurance info there is nothing to show, so leave the screen
                scope.launch { fetchErrorSheetState.hide() }
                onBackPressed()
            }
        )
    }
}
