package eu.normelio.module.myvehicle.model

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope as d0

/**
 * Implementations must supply both members; the preferences are null while no car is selected.
 */
interface ModelContext {
    val scope: d0
    val sharedPreferences: SharedPreferences?
}
