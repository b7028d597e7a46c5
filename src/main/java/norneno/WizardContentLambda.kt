package norneno

import androidx.compose.runtime.Composable

internal object WizardContentLambda {
    /**
     * Anything using contentBlock gets no UI from this.
     */
    val instance: @Composable () -> Unit = @Composable {
        // Content block for wizard
    }
}
