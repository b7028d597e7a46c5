package bootstrap

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.journeycamera.JourneyCamera
import eu.normelio.module.map.mapDependency
import eu.normelio.module.myvehicle.myCar
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Loads the feature modules' Koin definitions (car sharing, my car, map, digital key, cloud
 * connectivity, journey camera) into the started Koin. Only the first call loads them; later calls,
 * such as a feature screen's own, do nothing.
 */
object Bootstrap {
    private var initialized = false

    @Synchronized
    fun init() {
        if (initialized) return
        initialized = true
        val carSharing = CarSharing()
        loadKoinModules(
            listOf(module { single { carSharing } }) + carSharing.koinModules + myCar.koinModules +
                mapDependency.koinModules + evreZaDependency.koinModules + cevtConnectivity.koinModules +
                JourneyCamera().getKoinModules(),
        )
    }
}
