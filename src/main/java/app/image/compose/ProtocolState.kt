package app.image.compose

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state of an image being drawn: the size it is drawn at, unspecified until it is laid out.
 */
internal class ProtocolState {
    val drawSize = MutableStateFlow(Size.Unspecified)
}
