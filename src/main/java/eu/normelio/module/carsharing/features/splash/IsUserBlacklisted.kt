/*
 * Asks the car-sharing backend for an account's dynamic groups and, as a suspend call on the given
 * dispatcher, reports whether any of them has the blacklist group id defined in
 * MainSplashActivity.
 */
package eu.normelio.module.carsharing.features.splash

import eu.normelio.model.connectivity.carsharing.LynkDynamicGroupResponse
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import ir.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class IsUserBlacklisted(private val cevtConnectivity: CevtConnectivity, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun execute(accountId: String): Result2<Boolean, RequestError> = withContext(dispatcher) {
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.getLynkDynamicGroups(accountId, CcParameters({ response: LynkDynamicGroupResponse, _ ->
                val isBlackListed = response.groups.any { group -> group.id == MainSplashActivity.BLACKLISTED_GROUP_ID }
                // An empty group list yields false. A request error is returned as Failure rather
                // than thrown, so callers must handle both branches.
                continuation.resume(Result2.Success(isBlackListed))
            }, { error ->
                continuation.resume(Result2.Failure(error))
            }))
        }
    }
}
