/*
 * Defines a composable lambda, run with a MutableStateScope receiver, that makes one nested call.
 */
package app.nav

import androidx.compose.runtime.Composable
import scopes.MutableStateScope

val scaffoldContent: @Composable MutableStateScope.() -> Unit = {
    androidx.activity.r_2.b(androidx.compose.foundation.layout.f_2.n(androidx.compose.ui.e_2.a_2.c, 1))
}
