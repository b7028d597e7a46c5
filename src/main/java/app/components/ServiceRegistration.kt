/*
 * Serves as both a result callback and a component factory, with kind choosing between two
 * behaviours: 0 or any other value. As a callback, kind 0 casts payload to a CompletionNotifier
 * and routes success or failure through ResponseDispatcher. Other kinds treat payload as an
 * optional ReactionResultHandler and pass it either a ReactionEvent or the error. As a factory,
 * kind 0 returns payload unchanged, while other kinds assemble a ChannelRepository from container
 * lookups.
 */
package app.components

import android.content.Context
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ReactionResultHandler
import app.channel2.ClearCallback
import app.channel2.ErrorForwarder
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.o_2
import core.ApiClient
import heartbeat.ChannelRepository
import heartbeat.RepositoryKey
import message.ReactionEvent
import serialization.Serializer
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import java.util.concurrent.Executor

class ServiceRegistration(
  val payload: Any?,
  val kind: Int,
) : ComponentFactory, ResultCallback<Any?> {
  override fun onResult(response: ApiResult<Any?>) {
    when (kind) {
      0 -> {
        val callback = payload as CompletionNotifier
        if (response is ApiResult.Success) {
          ResponseDispatcher.dispatch(ClearCallback, callback)
        } else if (response is ApiResult.Failure) {
          ResponseDispatcher.dispatch(ErrorForwarder(response), callback)
        }
      }

      else -> {
        // The cast allows null, so with no handler both success and failure are dropped without
        // any call.
        val resultCallback = payload as ReactionResultHandler?
        if (response is ApiResult.Success) {
          // The success value must be an o_2 here, or this cast throws ClassCastException.
          val reactionEvent = ReactionEvent(response.value as o_2)
          resultCallback?.onResult(reactionEvent, null)
        } else if (response is ApiResult.Failure && resultCallback != null) {
          resultCallback.onResult(null, response.error)
        }
      }
    }
  }

  override fun create(container: ComponentContainer): Any? {
    when (kind) {
      0 -> return payload
      else -> {
        // Here payload is the qualifier that selects which Executor the container hands to the
        // repository.
        val repositoryFactory = payload as ServiceKeyFactory

        return ChannelRepository(
          container.get(Context::class.java),
          container.get(ApiClient::class.java).key(),
          container.getAll(ServiceKeyFactory.of(RepositoryKey::class.java)),
          container.getProvider(Serializer::class.java),
          container.getQualified(repositoryFactory) as Executor,
        )
      }
    }
  }
}
