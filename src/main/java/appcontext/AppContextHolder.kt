package appcontext

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The application context for code that has none at hand (the encrypted app storage). It is the
 * one NormeLioApplication registers with Koin at start, so it is there once Koin runs.
 */
object AppContextHolder {
    val context: Context
        get() = GlobalContext.get().get()
}
