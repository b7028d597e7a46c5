/*
 * Composable that shows the out-of-characters warning in ColorPalette.Color17 only once the shared
 * provider text is longer than 50 characters; at 50 or fewer it emits nothing.
 */
package mypages

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.prod.normelio_app_android.R
import kotlin.jvm.internal.Ref

internal class CharacterLimitMessage(
    private val viewModel: InsuranceDetailsFragment,
    private val provider: Ref.ObjectRef<String>,
) {
    @Composable
    operator fun invoke() {
        if (provider.element.length > 50) {
            val outOfCharactersText = stringResource(R.string.out_of_characters)
            Text(
                text = outOfCharactersText,
                color = ColorPalette.Color17,
                fontFamily = AppTypography.fontFamily
            )
        }
    }
}
