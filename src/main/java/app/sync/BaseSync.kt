/*
 * Runs blocking sync jobs through a lifecycle of CREATED, RUNNING, DONE and DISPOSED, with one
 * lock guarding state changes. Subclasses put their work in run3 and send their requests through
 * requestOrThrow. That method queues the request on the context's request queue, keeps its future
 * so dispose can cancel it, and blocks for the response. Once the state is DONE or DISPOSED it
 * can't change again, and checkValid2 and isRunning throw. Results go to the caller through
 * ResultCallback.
 */
package app.sync

import request.GetRequest
import app.channel.ChannelEventHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import util.executor.ApiResult
import app.log.Logger2
import app.channel.state.ChatContext
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

internal abstract class BaseSync<T>(val context: ChatContext, val channelManager: ChannelEventHandler) {
  private val lock = Any()
  /**
   * The in-flight request from requestOrThrow, kept so dispose can cancel it; cleared once the
   * response arrives or on dispose.
   */
  private var future: Future<ApiResult<JsonObject?>?>? = null
  override fun toString(): String {
    return "BaseSync(future=$future, lifeCycle=$lifeCycle)"
  }

  internal var lifeCycle: LifeCycle = LifeCycle.CREATED
  /**
   * Setting the current state again is ignored. DONE and DISPOSED are final, so a dispose after
   * DONE leaves the state at DONE.
   */
  fun setLifeCycle(lifeCycle: LifeCycle) {
    synchronized (lock) {
      if (this.lifeCycle == lifeCycle) return
      if (this.lifeCycle === LifeCycle.DONE || this.lifeCycle === LifeCycle.DISPOSED) {
        Logger2.debug("Already finished(" + this.lifeCycle + "). Can't change to " + lifeCycle + ".")
        return
      }
      this.lifeCycle = lifeCycle
    }
  }

  /**
   * Throws error code 800100 once finished. Subclasses add their own checks on top, and every
   * isRunning read runs this method.
   */
  @Throws(SendbirdException::class)
  open fun checkValid2() {
    Logger2.dev(">> BaseSync::checkValid()")
    if (lifeCycle === LifeCycle.DONE || lifeCycle === LifeCycle.DISPOSED) {
      throw SendbirdException("Already finished(" + this.lifeCycle + ").", 800100)
    }
  }

  abstract fun run3(callback: ResultCallback<T>)

  /**
   * Cancelling with interruption wakes a thread that is blocked in requestOrThrow on this future.
   */
  fun dispose() {
    Logger2.dev(("$name disposing $this. future: $future"))
    setLifeCycle(LifeCycle.DISPOSED)
    future?.cancel(true)
    future = null
  }

  /**
   * Unlike isRunning, this never throws, so it can be read in any state.
   */
  val isRunnable: Boolean
    get() = lifeCycle === LifeCycle.CREATED || lifeCycle === LifeCycle.RUNNING
  open val isRunning: Boolean
    /**
     * Throws instead of returning false once DONE or DISPOSED, so false here only ever means
     * CREATED.
     */
    @Throws(SendbirdException::class)
    get() {
      checkValid2()
      return lifeCycle === LifeCycle.RUNNING
    }
  abstract val name: String

  @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
  fun requestOrThrow(request: GetRequest): ApiResult<JsonObject> {
    Logger2.dev(name + " requestOrThrow")
    // The state check and storing the future happen under the same lock that setLifeCycle uses, so
    // a concurrent dispose is ordered against them.
    val requestFuture = synchronized(lock) {
      if (isRunning) {
        context.requestQueue.sendRequestWithId(request, null).also { future = it }
      } else {
        throw InterruptedException("Loading.. $this is disposed before completed. (request=$request)")
      }
    }

    // BLOCKING
    val gottenResult = requestFuture?.get()
    // A null response is treated the same way as a cleared future and ends the request with
    // InterruptedException.
    val result = gottenResult
      ?: throw InterruptedException(toString() + " is disposed, future cleared before get(). (request=" + request + ")")
    future = null
    // The state is checked again after the blocking wait, so a response that arrives after dispose
    // is never returned.
    @Suppress("UNCHECKED_CAST")
    if (isRunning) return result as ApiResult<JsonObject>
    throw InterruptedException("$this is disposed, response discarded (request=$request)")
  }

  enum class LifeCycle {
    DISPOSED,
    CREATED,
    RUNNING,
    DONE
  }

  interface ResultCallback<in T> {
    fun onResult(result: T)
  }
}
