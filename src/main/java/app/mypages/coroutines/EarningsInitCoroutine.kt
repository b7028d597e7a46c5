/*
 * Posts Loading, then requests the account link, first creating the account when the cache is not
 * used.
 */
package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel
import app.network.ApiResult

suspend fun EarningsAccountViewModel.initAccountLink(useCache: Boolean, accountId: String) {
    accountLinkState.postValue(DataState.Loading)
    if (!useCache) {
        // Any non-success result from account creation posts a default Error, and no link is
        // requested.
        when (stripeUseCase.createAccount(accountId)) {
            is ApiResult.ApiResultSuccess -> requestStripeAccountLink(accountId)
            else -> accountLinkState.postValue(DataState.Error())
        }
    } else requestStripeAccountLink(accountId)
}
