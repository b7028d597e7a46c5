/*
 * Registers the core car-sharing singletons in Koin: feature flags, the Bluetooth service, and
 * bindings that expose values from the connectivity, EvreZa and host modules. Each singleton is
 * built lazily, once, on its first request.
 */
package eu.normelio.module.carsharing.core.di

import android.bluetooth.BluetoothAdapter
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.IApplicationContainer
import eu.normelio.module.carsharing.core.BluetoothService
import eu.normelio.module.carsharing.core.BluetoothServiceImpl
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.evreza.EvreZa
import eu.normelio.module.evreza.evreZaDependency
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val coreModule = module {
    single { CarSharingFeatures() }
    single<CevtConnectivity> { cevtConnectivity }
    single<BluetoothService> {
        // getDefaultAdapter returns null on devices without Bluetooth, so BluetoothServiceImpl can
        // receive a null adapter.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // androidContext() needs Koin to have been started with an Android context, or resolving
        // this binding throws.
        BluetoothServiceImpl(
            androidContext(),
            adapter
        )
    }
    single<EvreZa> { evreZaDependency }
    // The host's container (bookings, profile): the view models ask for it with getOrNull.
    single<AppContainer> { (androidContext().applicationContext as IApplicationContainer).container }
}
