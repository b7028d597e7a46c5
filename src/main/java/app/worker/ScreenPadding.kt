package app.worker

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/**
 * Keeps a screen's content clear of the status and navigation bars.
 */
fun Modifier.screenPadding(): Modifier = this.systemBarsPadding()
