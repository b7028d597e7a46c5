package app.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.util.AppUtils

/** This string resource's text (as AppUtils.getStringResource), in the receiver form the screens call. */
@Composable
fun @receiver:StringRes Int.getStringResource(): String = AppUtils.getStringResource(this)

/** This string resource's text with its format arguments filled in. */
@Composable
fun @receiver:StringRes Int.getFormattedString(vararg formatArgs: Any): String = stringResource(this, *formatArgs)
