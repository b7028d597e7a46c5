package app.evreza

import kotlinx.coroutines.flow.collect

internal class PollingTaskCollector(
        private val repository: EvreZaRepository
) {

    suspend operator fun invoke() {
        val newJobDataSource = repository.getDataSource()
        // The !! assume PollingTask found these fields set just before launching. If they are
        // cleared in between, this throws.
        val newJobActivity = repository.lifecycleOwner!!
        val newJobGid = repository.gid!!
        val newJobVin = repository.vin!!
        // collect() with no action only drives the flow for its side effects, and the values are
        // discarded.
        newJobDataSource.getEstablishConnectionFlow(
                newJobActivity,
                newJobGid,
                newJobVin
        ).collect()
    }
}
