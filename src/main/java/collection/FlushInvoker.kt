/*
 * Function value that tells the given collection event listener its cache was cleared.
 */
package collection

import app.channel.broadcast.CollectionEventListener

internal val FlushInvoker: (CollectionEventListener<*, *, *>) -> Unit = { it.onCacheCleared() }
