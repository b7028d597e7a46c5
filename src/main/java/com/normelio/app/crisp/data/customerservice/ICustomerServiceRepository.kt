/*
 * Contract for sending a device's push token and app version through a customer service API data
 * source.
 */
package com.normelio.app.crisp.data.customerservice

import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.api.CustomerServiceApiDataSource

interface ICustomerServiceRepository : IRepositoryFlavour {
    val customerServiceApi: CustomerServiceApiDataSource
    suspend fun updatePushToken(deviceUuid: String, token: String, appVersion: String)
}
