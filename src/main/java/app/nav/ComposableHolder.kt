package app.nav

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import components.AppTopBar
import components.ColorSchemeLocal
import resources.ComposeIconPainter

/**
 * Renders nothing, for slots that require some content.
 */
val noOpContent: @Composable () -> Unit = {  }

/**
 * The close icon is tinted with the current scheme's icon color.
 */
val closeIconContent: @Composable () -> Unit = {
    val closeIcon = ComposeIconPainter.painter(R.drawable.ic_close_24px)
    AppTopBar.icon(closeIcon, null, null, ColorSchemeLocal.local.current.iconColor)
}
