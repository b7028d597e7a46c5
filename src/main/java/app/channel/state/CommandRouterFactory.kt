/*
 * Supplies a CommandProcessor on demand, joining the main object's state, its current API client,
 * request provider and command dispatcher with the requestConfig given at construction.
 */
package app.channel.state

import app.command3.CommandProcessor
import commands.CommandFactory as RequestConfig

internal class CommandRouterFactory(private val main: ChatMain, private val requestConfig: RequestConfig) :
    kotlin.jvm.functions.Function0<CommandProcessor> {

    override fun invoke(): CommandProcessor =
        with(main) {
            CommandProcessor(
                this.state,
                this.apiClient.value,
                this.requestProvider,
                this.commandDispatcher,
                requestConfig
            )
        }
}
