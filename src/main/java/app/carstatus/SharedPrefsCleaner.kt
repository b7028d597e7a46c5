/*
 * Empties a fixed set of named private preference files and the app storage repository, keeping
 * consent data.
 */
package app.carstatus

import android.content.Context
import android.content.SharedPreferences
import com.normelio.app.crisp.NormeLioApplication
import com.normelio.app.crisp.data.AppContainer

internal class SharedPrefsCleaner(
    private val app: NormeLioApplication,
    private val container: AppContainer?
) {
    /**
     * Opens the named file in private mode, creating it if needed, so only this app can read it.
     */
    fun getPreferences(preferencesName: String): SharedPreferences {
        return app.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    /**
     * apply() writes each clear asynchronously, so this method returns before every write reaches
     * disk. A null container skips only the storage repository step.
     */
    fun clearAllPreferences() {
        getPreferences("reloaded_share_data").edit().clear().apply()
        container?.appStorageRepository?.clearKeepingConsentData()
        getPreferences("CAR_SHARING_PREF").edit().clear().apply()
        getPreferences("CONDITION_REPORT_STORAGE").edit().clear().apply()
        getPreferences("DeviceLocationPreference").edit().clear().apply()
        getPreferences("CCC_SECT_CACHE").edit().clear().apply()
        getPreferences("CCC_TOPS_CACHE").edit().clear().apply()
        getPreferences("CCC_USER_SERVICE_CACHE").edit().clear().apply()
        getPreferences("AvailableCarsService").edit().clear().apply()
    }
}
