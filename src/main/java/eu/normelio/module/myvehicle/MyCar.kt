/*
 * Implements the app-facing car and app interfaces on a single `myCar` instance, reading the
 * account id, VIN and localized strings from `AppBootstrap` proxies and delegating routing lookups
 * to `LynkRoutingTableImpl`. Building the Koin module through `myCarKoinModules` calls
 * `bootStrap`, which posts to the main looper, moves to an IO coroutine, polls every 50 ms until
 * an account id exists and then runs `boot`. `boot` resolves feature flags and the feature
 * manager, then asks `AvailableCarsService` to fetch. `getRegNr` turns the callback-based vehicle
 * lookup into a suspend call.
 */
package eu.normelio.module.myvehicle

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.AppBootstrap
import eu.normelio.module.feature.api.FeatureManager
import eu.normelio.module.feature.api.Features
import eu.normelio.module.feature.api.featuresKoinModule
import eu.normelio.module.myvehicle.carmodel.RootModel
import eu.normelio.module.myvehicle.carmodel.UnitSetting
import eu.normelio.module.myvehicle.carmodel.rootModelOf
import eu.normelio.module.myvehicle.lynkrouting.LynkRoutingTable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.bind

class MyCar : LynkRoutingTable by LynkRoutingTableImpl(), MyCarInterfaces {

    /**
     * Taken from the global Koin context on first access, so Koin must already be started with an
     * Android `Context` before any string lookup.
     */
    val context: Context by lazy {
        GlobalContext.get().get()
    }

    override val gid: String? get() = AppBootstrap.UserProfileProxy.accountId

    override var unitSetting: UnitSetting = UnitSetting.METRIC

    /**
     * A blank VIN reads as null; for example, "  " becomes null, which also covers the empty
     * string `setVin` stores for null.
     */
    override val vin: String?
        get() = AppBootstrap.VinStoreProxy.vin?.takeIf { !it.isBlank() }

    val koinModules: List<Module> by lazy { listOf(featuresKoinModule, myCarKoinModule) }

    fun bootStrap() {
        // Posting to the main looper defers the start until the current main-thread work, such as
        // building the Koin module, has finished. The wait itself then runs off the main thread.
        Handler(Looper.getMainLooper()).post {
            CoroutineScope(Dispatchers.IO).launch {
                fun accountId() = AppBootstrap.UserProfileProxy.accountId

                // Wait until an account is available before booting
                delay(50)
                // There is no upper bound on the wait, so the coroutine keeps polling until an
                // account id appears.
                while (accountId() == null) {
                    delay(50)
                }
                boot()
            }
        }
    }

    /**
     * Uses the resource's entry name as the lookup key and its English text as the fallback passed
     * to the resolver. An id that is not a resource throws `Resources.NotFoundException`.
     */
    override fun lynkLocalizedStringForKey(stringId: Int): String {
        val name = context.resources.getResourceEntryName(stringId)
        val defaultEnglish = context.resources.getText(stringId).toString()
        return AppBootstrap.StringResolver.resolve(name, defaultEnglish)
    }

    override fun setVin(vin: String?): Boolean {
        // Null is stored as an empty string, which the `vin` getter reads back as null. The result
        // is always true.
        AppBootstrap.VinStoreProxy.saveVin(vin ?: "")
        return true
    }

    /**
     * Needs Koin started with `myCarKoinModule` loaded, since each `get` throws when no definition
     * exists.
     */
    suspend fun boot() {
        val koin = GlobalContext.get()
        // Resolved eagerly; the results are not used
        koin.get<MyCarFeatures>().stampRegistrationNumber.value
        koin.getAll<Features>()

        koin.get<FeatureManager>().toString().takeIf { it.isNotEmpty() }?.let { println(it) }
        koin.get<AvailableCarsService>().fetch()
    }

}

@JvmField val myCar = MyCar()

fun getMyCar(): MyCar = myCar

/**
 * Suspends until the lookup invokes its callback. A second callback invocation would throw,
 * because a continuation can be resumed only once.
 */
suspend fun getRegNr(vin: String): String? = suspendCoroutine { continuation ->
    AppBootstrap.VehicleLookupProxy.instance.getCurrentVehicle(vin) { regNr ->
        continuation.resume(regNr)
    }
}

fun Module.myCarKoinModules() {
    // As a single, the unit setting is read once at first resolution, so later changes to
    // `unitSetting` are not seen by holders of this instance.
    single { get<CoreAppManager>().unitSetting }
    single { AvailableCarsService() }
    single { rootModelOf() }
    single { get<RootModel>().carSharingUserModel }
    single { get<RootModel>().webViewModel }
    // The binding also registers the object as `Features`, so it is included in the
    // `getAll<Features>()` call in `boot`.
    single { MyCarFeatures } bind Features::class

    // Runs each time this builder is applied to a module, scheduling a boot every time.
    myCar.bootStrap()
}
