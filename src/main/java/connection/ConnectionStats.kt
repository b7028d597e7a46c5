/*
 * Holds the pending connect attempt's host and start time, and turns a failure into a connection
 * stat for the collector.
 */
package connection

import com.sendbird.android.internal.stats.WebSocketConnectionStat
import app.channel.state.ChatContext
import error.SendbirdException
import app.workflow.CommonUtils
import app.stats.StatManager

internal class ConnectionStats(val context: ChatContext,
                               val statCollector: StatManager) {
    // Accessed while holding this instance's lock.
    var sessionId: String? = null

    // Accessed while holding this instance's lock.
    var connectStartTime: Long = 0

    /**
     * The duration is -1 with no pending attempt and the elapsed time otherwise. The start is then
     * reset, so only the first result of an attempt gets a real duration.
     */
    @Synchronized
    fun recordError(e: SendbirdException) {
        val duration = if (connectStartTime == 0L) -1L else System.currentTimeMillis() - connectStartTime
        val stat = WebSocketConnectionStat(
            CommonUtils.getWebSocketUrl(sessionId, context.initParams.appId),
            false,
            duration,
            e.errorCode,
            e.message
        )
        connectStartTime = 0L
        statCollector.append(stat)
    }
}
