package com.ixsafen.android.sdk.workflow

import java.io.Serializable
import java.util.Locale

/** The workflow run that a capture flow follows, and the token and locale it runs with. */
interface WorkflowConfig : Serializable {
    val sdkToken: String
    val workflowRunId: String
    val locale: Locale?
}
