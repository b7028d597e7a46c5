/*
 * Sends this device's Firebase push token to the customer service backend. Triggering registration
 * goes through a ThrottledUnitCall that fetches the current token and hands it to updateToken. On
 * an IO coroutine, updateToken posts the token with the stored device UUID, but only when the user
 * profile holds a non-empty auth token. Failures in fetching or posting are logged, not thrown.
 */
package app.messaging

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.customerservice.ICustomerServiceRepository
import com.normelio.app.crisp.data.customerservice.impl.CustomerServiceRepository
import com.normelio.app.crisp.data.notifications.IAppFirebaseMessaging
import com.normelio.app.crisp.data.user.IUserProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import ir.ThrottledUnitCall

class AppFirebaseMessaging(
    customerServiceRepository: CustomerServiceRepository,
    appStorageRepository: AppStorageRepository,
    userProfileRepository: IUserProfileRepository
) :
    IAppFirebaseMessaging {

    private val customerService: ICustomerServiceRepository = customerServiceRepository
    private val appStorage: IAppStorageRepository = appStorageRepository
    private val userProfile: IUserProfileRepository = userProfileRepository

    /**
     * The FirebaseMessaging instance is obtained under a lock on the class object, and the token
     * arrives asynchronously in the completion listener.
     */
    private val tokenSender = ThrottledUnitCall {
        var instance: FirebaseMessaging
        synchronized(FirebaseMessaging::class.java) {
            instance = FirebaseMessaging.getInstance()
        }
        instance.token.addOnCompleteListener {
            if (it.isSuccessful) {
                this.updateToken(it.result)
            } else {
                Logger2.warn("Fetching the push token failed")
            }
        }
    }

    override fun sendRegistrationToken() {
        tokenSender.trigger()
    }

    override fun updateToken(token: String) {
        // Runs off the calling thread, so callers return before the backend call finishes and
        // never see its exceptions.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (userProfile.authToken.isNotEmpty()) {
                    val uuid = appStorage.deviceUuid
                    customerService.updatePushToken(uuid, token, "2.5.0")
                } else {
                    Logger2.warn("Updating the push token failed - Auth Token empty")
                }
            } catch (e: Exception) {
                Logger2.error(e, "Updating the push token failed")
            }
        }
    }

}
