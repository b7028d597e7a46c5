package bootstrap

import android.app.Application
import android.content.Context
import androidx.compose.material3.p3_2

/**
 * Used as the start block's body: it registers the context first, then loads the given modules.
 */
class KoinInitializer(
    val androidContext: Context,
    val modules: List<ky.a_2>
) : Function1<dy.b_2, Unit> {
    override fun invoke(startKoin: dy.b_2) {

        val app = startKoin.a
        val logger = app.b

        if (logger.c(jy.b_2.INFO)) {
            logger.b(jy.b_2.INFO, "[init] declare Android Context")
        }
        // An Application context is registered through a different call from any other Context.
        if (androidContext is Application) {
            dy.a_2.b(app, listOf(p3_2.M(yx.b_2(androidContext))))
        } else {
            dy.a_2.b(app, listOf(p3_2.M(yx.d_2(androidContext))))
        }

        // load Koin modules
        if (logger.c(jy.b_2.INFO)) {
            // timed load; the duration is in milliseconds
            val load = p3_2.K(dy.d_2(startKoin, modules))
            val count = app.a.a.values.map { it.a.size }
            logger.b(jy.b_2.INFO, "loaded ${count.sum()} definitions - $load ms")
        } else {
            // Loads the same modules without timing or counting them when INFO logging is off.
            dy.a_2.b(app, modules)
        }
    }
}
