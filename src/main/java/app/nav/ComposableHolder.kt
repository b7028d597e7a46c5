package app.nav

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource

/**
 * Renders nothing, for slots that require some content.
 */
val noOpContent: @Composable () -> Unit = {  }

/**
 * The close icon is tinted with the theme's colour for content on a surface.
 */
val closeIconContent: @Composable () -> Unit = {
    val closeIcon = painterResource(R.drawable.ic_close_24px)
    Icon(closeIcon, null, tint = MaterialTheme.colors.onSurface)
}
