/*
 * Reports init success, failure with a non-null SendbirdException, and the start of migration.
 */
package app.channel.broadcast

import error.SendbirdException

interface InitListener {
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
    fun onMigrationStarted()
}
