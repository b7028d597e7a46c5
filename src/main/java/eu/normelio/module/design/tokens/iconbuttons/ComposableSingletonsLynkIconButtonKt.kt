package eu.normelio.module.design.tokens.iconbuttons

import androidx.compose.runtime.Composable

/**
 * Each preview is called by name, so a new button style needs its preview added here.
 */
internal object ComposableSingletonsLynkIconButtonKt {
    // Shows the previews of every icon button style one after another.
    val iconButtonPreviews: @Composable () -> Unit = {
        LynkPrimaryIconButtonPreview()
        LynkNeutralIconButtonPreview()
        LynkSecondaryIconButtonPreview()
        LynkTertiaryIconButtonPreview()
        LynkTransparentIconButtonPreview()
        LynkGhostIconButtonPreview()
        LynkDestructiveIconButtonPreview()
    }
}
