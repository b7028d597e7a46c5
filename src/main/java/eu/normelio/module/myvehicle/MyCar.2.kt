package eu.normelio.module.myvehicle

import app.core.AppBootstrap
import eu.normelio.module.feature.api.Features
import eu.normelio.module.myvehicle.carmodel.RootModel
import eu.normelio.module.myvehicle.carmodel.rootModelOf
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.module.Module
import org.koin.dsl.bind

val myCar = MyCar()

/**
 * Suspends until the lookup callback fires. If it never fires, the caller waits forever, and a
 * second callback would throw from resume.
 */
suspend fun getRegNr(vin: String): String = suspendCoroutine { continuation ->
    AppBootstrap.VehicleLookupProxy.instance.getCurrentVehicle(vin) { regNr ->
        continuation.resume(regNr)
    }
}

fun Module.myCarKoinModules() {
    single { get<CoreAppManager>().unitSetting }
    single { AvailableCarsService() }
    single { rootModelOf() }
    single { get<RootModel>().carSharingUserModel }
    single { get<RootModel>().webViewModel }
    single { MyCarFeatures } bind Features::class

    // Runs while this module is being declared, not when a single is first resolved.
    myCar.bootStrap()
}
