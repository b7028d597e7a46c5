/*
 * Holds a capture flow's settings as a Serializable value, so it can travel as an intent extra;
 * the Builder collects the steps and token, then builds the config.
 */
package com.ixsafen.android.sdk.capture

import android.content.Context
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import java.io.Serializable

/** What a capture flow runs: its steps, the SDK token, and the workflow run where one is given. */
class IxsafenConfig internal constructor(
    val flowSteps: List<FlowStep>,
    val sdkToken: String?,
    val workflowConfig: WorkflowConfig? = null,
) : Serializable {

    class Builder(context: Context) {
        private var flowSteps: List<FlowStep> = emptyList()
        private var sdkToken: String? = null

        /**
         * Copies the array into a list, so later changes to the caller's array do not reach the
         * config.
         */
        fun withCustomFlow(flowSteps: Array<FlowStep>): Builder = apply {
            this.flowSteps = flowSteps.toList()
        }

        fun withSDKToken(token: String): Builder = apply { sdkToken = token }

        /**
         * The workflow config is never set here, so every config built this way has it null.
         */
        fun build(): IxsafenConfig = IxsafenConfig(flowSteps, sdkToken)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
