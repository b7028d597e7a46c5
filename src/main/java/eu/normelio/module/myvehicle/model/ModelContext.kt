package eu.normelio.module.myvehicle.model

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope as d0

/**
 * Implementations must supply both members; neither is declared nullable.
 */
interface ModelContext {
    val scope: d0
    val sharedPreferences: SharedPreferences
}
