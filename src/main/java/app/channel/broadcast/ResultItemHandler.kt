/*
 * Callback receiving a nullable SettingsCache together with a nullable SendbirdException.
 */
package app.channel.broadcast

import app.settings.SettingsCache
import error.SendbirdException

interface ResultItemHandler {
    fun onResult(result: SettingsCache?, e: SendbirdException?)
}
