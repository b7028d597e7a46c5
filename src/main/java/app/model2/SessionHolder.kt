/*
 * Holds the application context, chat context, push device info and a DataAdapter for one session,
 * and starts a background task as soon as it is created.
 */
package app.model2

import android.content.Context
import app.adapters.DataAdapter
import app.channel.state.ChatContext
import app.util2.AppUtils
import chat.init.ConnectionHelper
import com.ixsafen.android.sdk.capture.internal.service.ServiceTaskCallable
import com.sendbird.android.internal.user.PushDeviceInfo

class SessionHolder(
  val applicationContext: Context,
  val callback: ChatContext,
) {
  var fallbackValue: Any? = null
  var deferredValue: Any? = null
  var pushDeviceInfo: PushDeviceInfo? = null
  val storage = DataAdapter(applicationContext)

  init {
    // This runs after the property initializers above, so storage is already set when the task
    // receives this holder through ConnectionHelper's executor.
    AppUtils.executeOrCall(ConnectionHelper.executor, ServiceTaskCallable(this, 3))
  }
}
