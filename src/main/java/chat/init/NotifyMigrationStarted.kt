/*
 * Tells the InitListener it is invoked with that migration has started.
 */
package chat.init

import app.channel.broadcast.InitListener

internal object NotifyMigrationStarted : (InitListener) -> Unit {
    override fun invoke(delegate: InitListener) {
        delegate.onMigrationStarted()
    }
}
