package slider

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorPalette

// The lock slider's colours, in the form LockSlider reads them from ColorPalette: the track and the
// thumb for the locked and unlocked ends, pressed, and disabled.

internal val ColorPalette.TrackLocked: Color get() = Color23
internal val ColorPalette.TrackUnlocked: Color get() = Color10
internal val ColorPalette.TrackPressedLocked: Color get() = Color24
internal val ColorPalette.TrackPressedUnlocked: Color get() = Color09
internal val ColorPalette.TrackDisabled: Color get() = Color22
internal val ColorPalette.ThumbLocked: Color get() = Color25
internal val ColorPalette.ThumbDisabled: Color get() = Color24
