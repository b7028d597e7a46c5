/*
 * Launches a multiple-permission request after login only when pakResponse is a Success carrying
 * true, the account state is Connected, and the nested permission check passes.
 */
package app.home.screen

import androidx.compose.runtime.State
import app.apiresult.ApiResult
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.normelio.app.crisp.data.account.impl.AccountState
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

@OptIn(ExperimentalPermissionsApi::class)
private fun CoroutineScope.checkPermissionsAfterLogin(
    pakResponse: ApiResult<Boolean>,
    permissions: MultiplePermissionsState,
    accountState: State<AccountState>
) {
    // Any non-Success result, a Success holding false or null, or any other account state skips
    // the request entirely.
    if (pakResponse is ApiResult.Success
        && pakResponse.getOrNull() == true
        && accountState.value is AccountState.Connected
    ) {
        // The request is launched only when the permissions are neither all granted nor in need
        // of a rationale.
        if (!permissions.allPermissionsGranted && !permissions.shouldShowRationale) {
            // The log prints the whole pakResponse object, not just its Boolean value.
            Logger2.log("PAK Permissions after login isPakActivated=$pakResponse")
            permissions.launchMultiplePermissionRequest()
        }
    }
}
