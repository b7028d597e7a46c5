package app.evreza

import kotlinx.coroutines.flow.collect

internal class PollingTaskCollector(
        private val repository: EvreZaRepository
) {

    suspend operator fun invoke() {
        val newJobDataSource = repository.getDataSource()
        // PollingTask normally finds these fields set just before launching. Without an owner
        // nothing is collected; a mocked source with rolling states runs with gid and vin unset.
        val newJobActivity = repository.lifecycleOwner ?: return
        val newJobGid = repository.gid ?: ""
        val newJobVin = repository.vin ?: ""
        // collect() with no action only drives the flow for its side effects, and the values are
        // discarded.
        newJobDataSource.getEstablishConnectionFlow(
                newJobActivity,
                newJobGid,
                newJobVin
        ).collect()
    }
}
