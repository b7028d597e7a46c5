/*
 * When the constructor's collection is initialized, dispatches FlushInvoker to its
 * collectionHandler through ResponseDispatcher; otherwise it does nothing. The collection passed
 * to invoke is ignored.
 */
package collection

import app.channel2.BaseChannel
import util.executor.ResponseDispatcher

internal class CollectionRefresher(
    private val collection: BaseMessageCollection<BaseChannel>
) : (BaseMessageCollection<BaseChannel>) -> Unit {

    override fun invoke(it: BaseMessageCollection<BaseChannel>) {
        if (collection.isInitialized()) {
            ResponseDispatcher.dispatch(
                FlushInvoker,
                collection.collectionHandler
            )
        }
    }
}
