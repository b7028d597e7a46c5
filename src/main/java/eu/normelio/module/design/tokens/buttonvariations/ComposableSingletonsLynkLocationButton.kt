package eu.normelio.module.design.tokens.buttonvariations

import androidx.compose.runtime.Composable

/**
 * Only the DISABLED call passes enabled explicitly. The other two states use
 * LynkLocationButton's default for it.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsLynkLocationButton {
  /**
   * Preview content showing a location button for each [LocationButtonState].
   *
   * This lambda is created once upon this file being loaded and then the same lambda is referenced
   * thereon out.
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
    LynkLocationButton(state = LocationButtonState.DISABLED, enabled = false, onClick = {})
    LynkLocationButton(state = LocationButtonState.DEFAULT, onClick = {})
    LynkLocationButton(state = LocationButtonState.ACTIVE, onClick = {})
  }
}
