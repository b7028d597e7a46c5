/*
 * Holds three composable lambdas that build row content for developer settings entries. Each one
 * shows a Text with a label taken from a string resource, styled with the display style.
 */
package app.developer

import app.ui.theme.AppTypography
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import app.util.AppUtils

object DeveloperComposables {

    /**
     * createTypography runs each time one of these lambdas composes, so the style is built again
     * rather than shared across the lambdas.
     */
    val openNorneNoLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = AppUtils.getStringResource(R.string.labelOpenNorneNo),
            style = AppTypography.getDisplayStyle(AppTypography.createTypography())
        )
    }

    val cleanCachedDataLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = AppUtils.getStringResource(R.string.buttonCleanCachedData),
            style = AppTypography.getDisplayStyle(AppTypography.createTypography())
        )
    }

    val copyTokenLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = AppUtils.getStringResource(R.string.buttonCopyTokenFromClipboard),
            style = AppTypography.getDisplayStyle(AppTypography.createTypography())
        )
    }
}
