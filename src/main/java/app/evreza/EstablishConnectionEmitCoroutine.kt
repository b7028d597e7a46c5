/*
 * Sends the connection state once into the producer channel, then copies that same state into the
 * data source's connectionState.
 */
package app.evreza

import eu.normelio.module.evreza.PakConnectionStateInfo
import app.apiresult.ApiResult
import vehicle.key.ConnectionState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.update

internal class EstablishConnectionEmitCoroutine(
    private val flow: ProducerScope<ApiResult.Success<ConnectionState>>,
    private val connectionStateInfo: PakConnectionStateInfo,
    private val dataSource: evreza.DigitalKeyDataSource
) {

    suspend operator fun invoke() {
        // trySend does not suspend; if the channel cannot take the value it is dropped, and the
        // state update below still runs.
        flow.trySend(
            ApiResult.Success(
                data = connectionStateInfo.state
            )
        )
        dataSource.connectionState.update { connectionStateInfo.state }
    }
}
