/*
 * Acts as a KoinApplication setup block: it registers the Android context as a singleton, then
 * loads the given modules. It times the load and logs a definition count only when INFO logging is
 * enabled.
 */
package bootstrap

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.system.measureTimeMillis

class KoinInitializer(
    val androidContext: Context,
    val modules: List<Module>
) : Function1<KoinApplication, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(startKoin: KoinApplication) {

        val app = startKoin.koin
        val logger = app.logger

        if (logger.isAt(Level.INFO)) {
            logger.log(Level.INFO, "[init] declare Android Context")
        }
        // An Application is bound as both Application and Context, so either type resolves to it;
        // any other context registers under its own type.
        if (androidContext is Application) {
            app.loadModules(listOf(module { single<Application> { androidContext } bind Context::class }))
        } else {
            app.loadModules(listOf(module { single { androidContext } }))
        }

        // load Koin modules
        if (logger.isAt(Level.INFO)) {
            // timed load; the duration is in milliseconds
            val load = measureTimeMillis { app.loadModules(modules) }
            // Mapping each instance to 1 and summing gives the definition count.
            val count = app.instanceRegistry.instances.values.map { 1 }
            logger.log(Level.INFO, "loaded ${count.sum()} definitions - $load ms")
        } else {
            app.loadModules(modules)
        }
    }
}
