package com.ixsafen.android.sdk.workflow

/**
 * The workflow SDK's entry as far as the app reaches it: the failure a workflow ends with, handed
 * back to the caller in the result intent under "ixsafen_exception_result".
 */
interface IxsafenWorkflow {
    class WorkflowException(message: String, cause: Throwable?) : Exception(message, cause)
}
