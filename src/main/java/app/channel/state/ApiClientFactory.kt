/*
 * Supplies an ApiClient on demand: each invoke builds a new DefaultApiClient from the main
 * object's state and scheduler, aimed at the base URL that ApiUrls derives from appKey.
 */
package app.channel.state

import app.command3.ApiClient
import app.command3.DefaultApiClient
import app.command2.ApiClient as TaskManager
import urls.ApiUrls

internal class ApiClientFactory(
    private val taskManager: TaskManager,
    private val main: ChatMain,
    private val appKey: String
) : kotlin.jvm.functions.Function0<ApiClient> {

    override fun invoke(): ApiClient =
        DefaultApiClient(
            main.state,
            ApiUrls.baseUrl(appKey),
            main.scheduler
        )
}
