/*
 * Supplies the Dependencies values by reading the mutable cccEnv and the AppBootstrap user and VIN
 * proxies afresh on every property access, so nothing is cached.
 */
package eu.normelio.module.cevtconnectivity

import app.core.AppBootstrap

class CevtConnectivityDependencies: Dependencies {
    /**
     * Defaults to PROD; changing it switches both environments below and what
     * CCCEnvironment.resolve substitutes.
     */
    var cccEnv = CCCEnvironment.PROD

    override val endpointEnvironment: CCCEnvironment
        get() = cccEnv

    override val sitecoreEnvironment: SitecoreEnvironment
        get() = when (cccEnv) {
            CCCEnvironment.VAT -> SitecoreEnvironment.DEV
            CCCEnvironment.CAT -> SitecoreEnvironment.DEV
            CCCEnvironment.QA -> SitecoreEnvironment.TEST
            CCCEnvironment.PROD -> SitecoreEnvironment.PROD
        }

    override val userId: String
        get() = AppBootstrap.UserProfileProxy.accountId.orEmpty()

    override val firstName: String
        get() = AppBootstrap.UserProfileProxy.firstName.orEmpty()

    override val lastName: String
        get() = AppBootstrap.UserProfileProxy.lastName.orEmpty()

    override val selectedVin: String
        get() = AppBootstrap.VinStoreProxy.getVin()
}


val ccDependencies = CevtConnectivityDependencies()

/**
 * Renamed on the JVM because the getter of ccDependencies already takes the name
 * getCcDependencies.
 */
@JvmName("resolveCcDependencies")
fun getCcDependencies(): CevtConnectivityDependencies = ccDependencies
