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
 * connectivity, journey camera) into the started Koin. Only the first call for that Koin loads them;
 * later calls, such as a feature screen's own, do nothing.
 */
object Bootstrap {
    @Synchronized
    fun init() {
        // Once for each started Koin (a new process starts a new one): its CarSharing says it has them.
        if (org.koin.core.context.GlobalContext.get().getOrNull<CarSharing>() != null) return
        val carSharing = CarSharing()
        loadKoinModules(
            listOf(module { single { carSharing } }) + carSharing.koinModules + myCar.koinModules +
                mapDependency.koinModules + evreZaDependency.koinModules + cevtConnectivity.koinModules +
                JourneyCamera().getKoinModules(),
        )
    }
}
