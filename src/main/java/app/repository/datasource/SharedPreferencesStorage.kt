/*
 * Implements AppPreferences on top of an Android SharedPreferences. Personal info is stored as
 * Gson JSON under one fixed key. The generic getters and setters read and write single values, and
 * writes use apply, which commits asynchronously.
 */
package app.repository.datasource

import android.content.SharedPreferences
import app.profile.PersonalInfo
import app.repository.AppPreferences
import com.google.gson.Gson

internal class SharedPreferencesStorage(private val preferences: SharedPreferences) : AppPreferences {

    override fun savePersonalInfo(personalInfo: Any?) {
        val json: String = Gson().toJson(personalInfo, PersonalInfo::class.java)
        putString(PERSONAL_INFO_DATA_KEY, json)
    }

    override fun loadPersonalInfo(): Any? {
        val json: String? = getString(PERSONAL_INFO_DATA_KEY)
        // A missing key and an empty stored string both yield null.
        return if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, PersonalInfo::class.java)
        } else {
            null
        }
    }

    override fun getBoolean(key: String?): Boolean {
        // A key that is missing reads as false.
        return preferences.getBoolean(key, false)
    }

    override fun getString(key: String?): String? {
        return preferences.getString(key, null)
    }

    override fun putBoolean(key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putString(key: String?, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val PERSONAL_INFO_DATA_KEY = "personal_info_data_2.0"
    }

}
