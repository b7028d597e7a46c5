/*
 * Exposes the empty wizard content lambda as wizardContent for shared use.
 */
package norneno

import androidx.compose.runtime.Composable

/**
 * Global wizard-specific composable lambdas.
 */
internal object WizardComposables {
    val wizardContent: @Composable () -> Unit = WizardComposablesLambda.instance
}
