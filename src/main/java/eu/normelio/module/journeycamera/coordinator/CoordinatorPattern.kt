/*
 * Declares the onboarding entry point that a coordinator must provide.
 */
package eu.normelio.module.journeycamera.coordinator

import android.content.Context

internal interface CoordinatorPattern {
    fun showOnboarding(source: Context)
}
