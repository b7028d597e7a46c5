package eu.normelio.module.notifications

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import eu.normelio.module.notifications.model.CevtExtraData
import eu.normelio.module.notifications.model.NotificationData
import eu.normelio.module.notifications.receiver.CevtNotificationReceiver

class Notifications : KoinComponent {

    companion object {
        private val mutableLiveDataMessages = MutableLiveData<NotificationData>()
        fun getDataMessages(): LiveData<NotificationData> {
            mutableLiveDataMessages.setValue(NotificationData(null))
            return mutableLiveDataMessages
        }

        private val mutableLiveDataGemsInternalNotifier = MutableLiveData<String>()
        fun getGemsInternalNotifier(): LiveData<String> {
            mutableLiveDataGemsInternalNotifier.setValue("")
            return mutableLiveDataGemsInternalNotifier
        }

        fun postToDataMessages(notificationData: NotificationData) {
            mutableLiveDataMessages.postValue(notificationData)
        }

        fun postToGemsInternalNotifier(status: String) {
            mutableLiveDataGemsInternalNotifier.postValue(status)
        }
    }

    private val context: Context by inject()

    /**
     * In order to start receiving broadcast messages from this method should be called
     * */
    fun initNotificationReceiver() {
        val notificationReceiver = CevtNotificationReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Config.FCM_CONNECTIVITY_MESSAGE_ACTION)
        intentFilter.addAction(Config.GEMS_INTERNAL_NOTIFIER_ACTION)
        ContextCompat.registerReceiver(context, notificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Sending broadcast messages with datas from this application
     * to the core application
     *
     * @param request destination flows entering [DestinationCommand]
     * */
    fun notifyDestinationToCoreApp(request: DestinationCommand) {
        val intent = Intent()
        intent.action = Config.CEVT_INTERNAL_NOTIFIER_ACTION
        intent.putExtra(Config.EXTRA_DESTINATION, request.action)
        context.sendBroadcast(intent)
    }

    /**
     * Sending broadcast messages with datas from this application
     * to the core application
     *
     * @param request status to send, one of [StatusCommand]
     * @param extraParams list of extra which are sending as data and should be entered, can be entered NULL
     * */
    fun notifyStatusToCoreApp(request: StatusCommand, extraParams: MutableList<CevtExtraData>? = null) {
        val intent = Intent()
        intent.action = Config.CEVT_INTERNAL_NOTIFIER_ACTION
        intent.putExtra(Config.EXTRA_STATUS, request.action)
        extraParams?.forEach { extra ->
            intent.putExtra(extra.key, extra.value)
        }
        context.sendBroadcast(intent)
    }

    fun notifyDestinationToCoreApp(request: DestinationCommand, extraParams: MutableList<CevtExtraData>) {
        val intent = Intent()
        intent.action = Config.CEVT_INTERNAL_NOTIFIER_ACTION
        intent.putExtra(Config.EXTRA_DESTINATION, request.action)
        extraParams.forEach { extra ->
            intent.putExtra(extra.key, extra.value)
        }
        context.sendBroadcast(intent)
    }
}
