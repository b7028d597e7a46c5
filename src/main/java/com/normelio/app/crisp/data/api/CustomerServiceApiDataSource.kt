/*
 * Exposes the customer-service endpoints as a Retrofit proxy built once, when the data source is
 * constructed.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.AppContainer

class CustomerServiceApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://customer-service.example") {

    val services: CustomerServiceApiInterface = client.create(CustomerServiceApiInterface::class.java)
}
