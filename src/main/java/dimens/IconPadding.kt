package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding around an enabled toolbar icon: the given dp. */
fun enabledIconPadding(base: Int): Dp = base.dp

/** A disabled toolbar icon gets 2 dp more on each side, so it draws smaller than an enabled one. */
fun disabledIconPadding(base: Int): Dp = (base + 2).dp
