/*
 * Exposes the IAM session endpoints as a Retrofit proxy created once per data source instance.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.AppContainer

class IamServiceApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://iam-service.example") {

    val services: IamServiceApiInterface = client.create(IamServiceApiInterface::class.java)
}
