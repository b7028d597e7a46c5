/*
 * Launches a child coroutine in the producer scope that emits one connection state and stores it
 * in the data source, and returns that coroutine's Job.
 */
package app.evreza

import eu.normelio.module.evreza.PakConnectionStateInfo
import app.apiresult.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import vehicle.key.ConnectionState

internal class EstablishConnectionLauncher(
    private val flow: ProducerScope<ApiResult.Success<ConnectionState>>,
    private val connectionStateInfo: PakConnectionStateInfo,
    private val dataSource: evreza.DigitalKeyDataSource
) : () -> Job {

    override fun invoke(): Job {
        // Because the coroutine is a child of the producer scope, cancelling that scope also
        // cancels it.
        return flow.launch {
            EstablishConnectionEmitCoroutine(flow, connectionStateInfo, dataSource)()
        }
    }

}
