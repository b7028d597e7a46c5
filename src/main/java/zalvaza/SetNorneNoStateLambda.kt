package zalvaza

import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

/**
 * set the current report state value
 */
internal fun NorneNoViewModel.setNorneNoState(state: SubmitState) {
    // Replaces the whole state; nothing is merged with the previous value.
    loadState.value = state
}
