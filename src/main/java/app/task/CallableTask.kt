/*
 * Runs one of three jobs chosen by kind, first casting the untyped fields first, second and third
 * to the types that job needs. Kind 0 loads an animation composition from a URL and blocks until
 * it is ready. Kind 1 removes a channel from a collection by URL. Any other kind runs a wrapped
 * Callable, then removes its Future from a shared holder.
 */
package app.task

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import util.executor.TaskFutureHolder
import collection.ChannelFetchTask
import collection.CollectionEventSource
import collection.GroupChannelCollection
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.Unit
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * What each field holds depends on kind. A value of the wrong type fails with ClassCastException
 * at the cast inside call.
 */
class CallableTask(
    @JvmField val kind: Int,
    @JvmField val third: Serializable?,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val context = first as Context
                val metaAccessQuery = second as String
                val userId = third as String

                // Lottie's fromUrlSync blocks the calling thread. It loads from the URL in second
                // and uses third as the cache key. Its result is returned unchanged.
                return LottieCompositionFactory.fromUrlSync(context, metaAccessQuery, userId)
            }
            1 -> {
                val it = first as GroupChannelCollection
                val id = second as String
                val source = third as CollectionEventSource

                // The lookup holds the channels lock, but the deletion runs after the lock is
                // released. Only the first channel with a matching URL is removed, and an unknown
                // URL does nothing.
                val removeChannel = synchronized(it.channels) {
                    it.channels.firstOrNull { ch -> ch.url == id }
                }
                // The result of the delegated ChannelFetchTask is discarded, so kind 1 always
                // returns Unit.
                if (removeChannel != null) ChannelFetchTask(1, removeChannel, source, it).call()
            }
            else -> {
                val task = first as Callable<*>
                val holder = second as TaskFutureHolder
                // future.element is read only after task.call() returns. If it is still null then,
                // the call throws UninitializedPropertyAccessException and the task's result is
                // not returned.
                val future = third as ObjectRef<*>
                // If task.call() throws, the also block is skipped and the Future stays in
                // holder.futures.
                return task.call()
                    .also {
                        synchronized(holder.futures) {
                            holder.futures.remove(
                                (future.element
                                    ?: throw UninitializedPropertyAccessException(
                                        "lateinit property future has not been initialized"
                                    )) as Future<*>
                            )
                        }
                    }
            }
        }
        return Unit
    }
}
