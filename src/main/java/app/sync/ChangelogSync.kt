package app.sync

import util.executor.ApiResult

/** The handlers of a changelog sync's result, for message and poll changelogs. */
interface ChangelogSync {
    fun interface MessageHandler {
        fun onSyncResult(result: ApiResult<Any?>)
    }

    fun interface PollHandler {
        fun onSyncResult(result: ApiResult<Any?>)
    }
}
