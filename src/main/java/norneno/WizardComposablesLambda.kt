/*
 * A composable lambda with an empty body, created once in an object.
 */
package norneno

import androidx.compose.runtime.Composable

internal object WizardComposablesLambda {
    val instance: @Composable () -> Unit = @Composable {
        // Intentionally renders nothing
    }
}
