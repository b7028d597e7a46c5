/*
 * Shows the fragment's back button only when the reported backstack count is above one.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

internal class BackstackVisibilityCallback(private val fragment: WorkflowFragment) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        val shouldShowButton = count > 1
        fragment.setBackButtonVisible(shouldShowButton)
    }
}
