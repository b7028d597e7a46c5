package app.workflow

import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository

/**
 * Built from the supported-documents repository and a Gson instance supplied by the caller.
 */
internal class WorkflowTaskMapper(
    private val supportedDocumentsRepository: IxsafenSupportedDocumentsRepository,
    private val gson: Gson,
)
