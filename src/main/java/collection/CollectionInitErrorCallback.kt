/*
 * Answers a message-list handler according to the collection's lifecycle state. While
 * initialization is unfinished (CREATED, INITIALIZE_STARTED or INITIALIZED_CACHE) it reports error
 * 800100. After disposal it reports error 800600. In every other state it returns an empty list
 * with no error. Each call makes exactly one onResult call.
 */
package collection

import app.channel.broadcast.MessageListResultHandler
import app.channel2.BaseChannel
import error.SendbirdException

internal class CollectionInitErrorCallback(
    private val collection: BaseMessageCollection<BaseChannel>
) : (MessageListResultHandler) -> Unit {

    override fun invoke(it: MessageListResultHandler) =
        when (collection.lifecycleState) {
            InitializationState.CREATED,
            InitializationState.INITIALIZE_STARTED,
            InitializationState.INITIALIZED_CACHE -> it.onResult(
                null,
                SendbirdException(
                    "Collection has not been initialized.",
                    800100
                )
            )

            InitializationState.DISPOSED -> it.onResult(
                null,
                SendbirdException(
                    "Collection has been disposed.",
                    800600
                )
            )

            else -> it.onResult(listOf(), null)
        }
}
