/*
 * Supplies a StatManager built on the app context. Its upload function wraps the logs and each
 * stat's JSON form in a LogUploadPayload and sends it asynchronously through the task manager,
 * reporting back to the callback.
 */
package app.channel.state

import app.logs.LogUploadPayload
import app.stats.StatManager
import chat.init.ResponseHandler

internal class StatsCollectorFactory(private val main: ChatMain) :
    kotlin.jvm.functions.Function0<StatManager> {

    override fun invoke(): StatManager =
        StatManager(main.state.initParams.context) { logs, stats, callback ->
            main.taskManager.sendRequestAsync(
                LogUploadPayload(
                    logs,
                    ArrayList(stats.map { it.toJson() })
                ),
                null,
                ResponseHandler(callback, 1)
            )
        }
}
