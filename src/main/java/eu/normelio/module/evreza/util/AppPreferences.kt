/*
 * Stores one boolean flag, whether the PAK warning should be shown, in a private SharedPreferences
 * file. init must run before the getter or setter, because until then the lateinit field is unset
 * and any access throws.
 */
package eu.normelio.module.evreza.util

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {

    private lateinit var pakWarningPreferences: SharedPreferences

    private const val PAK_WARNING_PREF = "PakWarning"
    private const val SHOULD_SHOW_PAK_WARNING = "KeyShouldShowPakWarning"
    private const val MODE = Context.MODE_PRIVATE

    fun init(context: Context) {
        pakWarningPreferences = context.getSharedPreferences(PAK_WARNING_PREF, MODE)
    }

    fun setShouldShowActivatePakWarning(shouldShow: Boolean) {
        pakWarningPreferences.editWithCommit {
            putBoolean(SHOULD_SHOW_PAK_WARNING, shouldShow)
        }
    }

    fun getShouldShowPakWarning(): Boolean {
        // Defaults to false when the key was never written, so the warning stays hidden until
        // something sets the flag to true.
        return pakWarningPreferences.getBoolean(SHOULD_SHOW_PAK_WARNING, false)
    }

    private inline fun SharedPreferences.editWithCommit(operation: SharedPreferences.Editor.() -> Unit) {
        // commit writes synchronously, and its success result is ignored.
        edit().also { operation(it) }.commit()
    }
}
