package app.channelquery

import app.channel.state.ChatMain
import app.channel.state.CommandRouterFactory
import app.command2.ApiClient
import app.command2.RequestManager
import app.command3.DefaultApiClient
import channel.cache.CacheStore
import channel.cache.DatabaseHolder
import commands.CommandFactory
import urls.ApiUrls

/**
 * How ChatMain builds its request queue, its API client and its database (init hands these to
 * it): the request manager over a command processor, the HTTP client, the plain database.
 */
internal class InternalOptions {
    val firstDependency: (ChatMain) -> ApiClient = { main ->
        RequestManager(main.state, CommandRouterFactory(main, CommandFactory(main.state)).invoke(), main)
    }

    val secondDependency: (ChatMain, String) -> app.command3.ApiClient = { main, appId ->
        DefaultApiClient(main.state, null, main.scheduler).apply { setBaseUrl(ApiUrls.baseUrl(appId)) }
    }

    val thirdDependency: (ChatMain) -> CacheStore = { DatabaseHolder() }
}
