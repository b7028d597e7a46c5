package zalvaza

import app.norneno.NorneNoUiData

sealed class SubmitState{
    object IdleState : SubmitState()
    object LoadingState : SubmitState()
    /**
     * Nullable, but createNorneNo only dispatches Created once the id is non-null.
     */
    data class Created(val submissionId: String?) : SubmitState()
    data class Updated(val norneNoData: NorneNoUiData) : SubmitState()
    data class Error(val message: String = "An error has occured!") : SubmitState()
}
