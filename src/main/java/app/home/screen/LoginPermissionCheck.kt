package app.home.screen

import androidx.compose.runtime.State
import app.apiresult.ApiResult
import com.google.accompanist.permissions.a_2
import com.normelio.app.crisp.data.account.impl.AccountState
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

private fun CoroutineScope.checkPermissionsAfterLogin(
    pakResponse: ApiResult<Boolean>,
    permissions: a_2,
    accountState: State<AccountState>
) {
    // Acts only when the result is a success holding exactly true and the account is connected;
    // failures and nulls do nothing.
    if (pakResponse is ApiResult.Success
        && pakResponse.getOrNull() == true
        && accountState.value is AccountState.Connected
    ) {
        // c() runs only when both b() and d() are false.
        if (!permissions.b() && !permissions.d()) {
            Logger2.log("PAK Permissions after login isPakActivated=$pakResponse")
            permissions.c()
        }
    }
}
