/*
 * Composable that renders the insurance provider placeholder label and picks its colour from the
 * shared provider text and the empty flag. Text longer than 50 characters gives Color17, an empty
 * field gives Color10, and otherwise the default theme text colour is used.
 */
package mypages

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColors
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.prod.normelio_app_android.R
import kotlin.jvm.internal.Ref

internal class InsuranceProviderNotice(
    private val viewModel: InsuranceDetailsFragment,
    private val provider: Ref.ObjectRef<String>,
    private val isProviderEmpty: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Example: 51 characters with the empty flag true still give Color17, because the length
        // check is tested first.
        val providerString = stringResource(R.string.insurance_details_provider_placeholder)
        // Over-long input wins over the empty-state colour
        val textColor = if (provider.element.length > 50) ColorPalette.Color17 else if (isProviderEmpty.value) ColorPalette.Color10 else ThemeColors.DefaultText
        Text(
            text = providerString,
            color = textColor,
            fontFamily = AppTypography.fontFamily
        )
    }
}
