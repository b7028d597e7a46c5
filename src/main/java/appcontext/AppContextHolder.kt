package appcontext

import android.content.Context

/**
 * The application context for code that has none at hand (AppStoragePreferences). The app's
 * container sets it when it is built, before any repository reads it.
 */
object AppContextHolder {
    lateinit var context: Context
}
