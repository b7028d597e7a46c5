/*
 * Provides an RxJava Action that, depending on kind, either announces a message through
 * AnnouncementService or sends a CompletionRouter to a retry screen.
 */
package com.ixsafen.android.sdk.capture.internal.service

import io.reactivex.rxjava3.functions.Action
import app.workflow.CompletionRouter
import workflow.ReassemblyException
import app.workflow.RetryWorkflowViewDescriptor
import app.workflow.UploadTask

internal class NavigationRetryAction(private val kind: Int, private val first: Any, private val second: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> AnnouncementService.onMessageAnnounced(first as AnnouncementService, second as String)
            else -> {
                val router = first as CompletionRouter
                val retryTask = second as UploadTask.Retry
                // Heading, description and button title are copied from the Retry task's config
                // into the descriptor, which is wrapped and passed to the router's navigator.
                val config = retryTask.config
                val destination = ReassemblyException(
                    RetryWorkflowViewDescriptor(config.heading, config.description, config.buttonTitle)
                )
                router.navigator.navigateTo(destination)
            }
        }
    }
}
