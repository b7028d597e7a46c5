package app.repository.datasource

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.account.GetCustomerDataResponse

/**
 * AccountRepositoryImpl.fetchPersonalInfo's work: the customer's data from the customer service,
 * as the repository's apiCall wraps it.
 */
internal class FetchPersonalInfo(private val repository: AccountRepositoryImpl) {
    suspend operator fun invoke(): ApiResult<GetCustomerDataResponse> =
        repository.apiCall { repository.accountApi.getCustomerData() }
}
