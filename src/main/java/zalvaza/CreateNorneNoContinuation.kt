/*
 * Creates a condition report through the repository and reports progress as SubmitState actions:
 * Loading first, then Created with the new id, or Error.
 */
package zalvaza

import app.apiresult.ApiResult
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

/**
 * extension to create a new condition report
 */
internal suspend fun NorneNoViewModel.createNorneNo() {
    dispatchAction(SubmitState.LoadingState)
    // Any missing field dispatches Error and returns before the repository is called.
    val reportNumber = this.reportNumber ?: run { dispatchAction(SubmitState.Error()); return }
    val reportId = this.submissionIdKey ?: run { dispatchAction(SubmitState.Error()); return }
    val reportLabel = this.reportLabel ?: run { dispatchAction(SubmitState.Error()); return }
    val createReport = repository?.createReport(
        vehicleId = reportNumber,
        bookingId = reportId,
        category = 1,
        market = reportLabel
    )
    // A null repository gives a null result, which falls to the Error branch.
    when (createReport) {
        is ApiResult.Success -> {
            val submissionId = createReport.data.submissionId
            // A Success with a null id dispatches nothing, so Loading stays the last state.
            if (submissionId != null) {
                // The new id is stored under submissionIdKey, the same value sent as bookingId.
                this.submissionIdKey?.let { appStorage?.setString(it, submissionId) }
                dispatchAction(SubmitState.Created(submissionId))
            }
        }
        else -> {
            dispatchAction(SubmitState.Error())
        }
    }

}
