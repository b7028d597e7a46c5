package app.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

// Vertical spacer whose height is given in pixels and converted to dp.
@Composable
public fun HeightSpacer(height: Int = 1): Unit {
  // The height is in pixels, not dp. At density 2.0, 3 px becomes 1.5 dp.
  Spacer(Modifier.height(with(LocalDensity.current) { height.toDp() }));
}
