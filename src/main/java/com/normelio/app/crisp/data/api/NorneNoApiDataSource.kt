/*
 * Exposes the condition-report endpoints as a Retrofit proxy built at construction.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.AppContainer

class NorneNoApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://condition-report.example") {

    val services: NorneNoApiInterface = client.create(NorneNoApiInterface::class.java)
}
