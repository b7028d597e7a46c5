/*
 * Registers Koin singletons so that other code can inject the connectivity API call interfaces and
 * a digital-key override cache. Nine of the ten definitions return the retrofit object already
 * held by a part of cevtConnectivity, so Koin only exposes them by interface and builds nothing
 * for them. Definitions are lazy, so cevtConnectivity is read on the first lookup of each type,
 * not when the module is loaded.
 */
package eu.normelio.module.cevtconnectivity

import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCalls
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessRetrofitCalls
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.cevtconnectivity.sitecore.api.SitecoreRetrofitCalls
import eu.normelio.module.cevtconnectivity.userlifecycle.api.UserLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCalls
import eu.normelio.module.digitalkeyutil.EvreZaOverrideStateCache
import eu.normelio.module.digitalkeyutil.EvreZaStateOverrideCacheImpl
import org.koin.dsl.module

/**
 * Koin's single creates each instance once per container and returns that same instance to every
 * later request.
 */
val cevtConnectivityModule = module {
    single<VehicleDataRetrofitCalls> {
        cevtConnectivity.vehicleData.retrofit
    }
    
    single<VehicleShadowRetrofitCalls> {
        cevtConnectivity.vehicleShadow.retrofit
    }
    
    single<RemoteVehicleControlRetrofitCalls> {
        cevtConnectivity.remoteVehicle.retrofit
    }
    
    single<VehicleLifecycleRetrofitCalls> {
        cevtConnectivity.vehicleCommands.retrofit
    }

    single<CarSharingRetrofitCalls> {
        cevtConnectivity.carSharing.retrofit
    }
    
    single<UserLifecycleRetrofitCalls> {
        cevtConnectivity.userLifecycle.retrofit
    }

    single<SitecoreRetrofitCalls> {
        cevtConnectivity.sitecore.retrofit
    }

    single<DelegatedDriverRetrofitCalls> {
        cevtConnectivity.delegatedDriver.retrofit
    }

    single<DigitalVehicleAccessRetrofitCalls> {
        cevtConnectivity.digitalAccess.retrofit
    }

    // This is the only instance built here, and because it is a single, every consumer shares the
    // same cached override state.
    single<EvreZaOverrideStateCache> {
        EvreZaStateOverrideCacheImpl()
    }
}
