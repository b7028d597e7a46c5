/*
 * Supplies a shared close-button icon for dialog headers, drawn from a drawable and tinted with
 * the theme's onSurface color.
 */
package app.dialog

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.normelio.prod.normelio_app_android.R

public val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_24px),
        contentDescription = null,
        tint = MaterialTheme.colors.onSurface
    )
}
