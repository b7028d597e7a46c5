package eu.normelio.module.myvehicle.model

import android.content.SharedPreferences
import qw.d0

/**
 * Implementations must supply both members; neither is declared nullable.
 */
interface ModelContext {
    val scope: d0
    val sharedPreferences: SharedPreferences
}
