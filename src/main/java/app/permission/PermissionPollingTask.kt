/*
 * Refreshes the stored list of enabled permissions. The repository's current list is kept as a
 * fallback, then the repository is asked for an updated list through a callback. Whichever list is
 * held at the end is saved into the repository's poll data.
 */
package app.permission

import com.normelio.app.crisp.data.permission.IPermissionPollData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class PermissionPollingTask(private val repository: PermissionRepositoryImpl) {
    suspend operator fun invoke() {
        var result: List<String> = repository.enabledPermissions
        val permissionPollData: IPermissionPollData = repository.permissionPollData
        try {
            // The callback is turned into a suspension that resumes with the list it delivers, and
            // withTimeout gives up after 10000 ms.
            result = withTimeout(10000L) {
                suspendCancellableCoroutine<List<String>> { cont ->
                    repository.updateEnabledPermissions { permissions -> cont.resume(permissions) }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout the permissions read before polling are stored.
        }
        permissionPollData.setEnabledPermissions(result)
    }
}
