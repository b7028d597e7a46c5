/*
 * Persists user account fields as strings in the app's shared preferences, one fixed key per
 * property. Reads never return null, because a missing key yields the default. Writes go through
 * putString, which ignores null or blank values, so assigning null to a property does not remove
 * it; only clear(key) does.
 */
package com.normelio.app.crisp.data.user

import android.content.SharedPreferences

class UserProfileStore : IUserProfileStore {
    private val sharedPreferences: SharedPreferences = AppStoragePreferences.sharedPreferences

    /**
     * These are the keys each field is stored under. Renaming one makes values saved earlier
     * unreadable through its property.
     */
    companion object {
        private const val COLUMN_AUTH_TOKEN = "auth_token"
        private const val COLUMN_CUSTOMER_ID = "customer_id"
        private const val COLUMN_CUSTOMER_NUMBER = "customer_number"
        private const val COLUMN_FIRST_NAME = "first_name"
        private const val COLUMN_LAST_NAME = "last_name"
        private const val COLUMN_EMAIL = "email"
        private const val COLUMN_ID_TOKEN = "id_token"
        private const val COLUMN_PROFILE_URL = "profile_url"
    }

    override fun clear(key: String) {
        // apply commits to disk asynchronously, but reads in the same process see the change at
        // once.
        sharedPreferences.edit().remove(key).apply()
    }

    override fun getString(key: String): String = sharedPreferences.getString(key, "").orEmpty()

    override fun putString(key: String, value: String?) {
        // Returning early on blank input means a setter can never overwrite a stored value with an
        // empty or whitespace-only string.
        if (value.isNullOrBlank()) return
        sharedPreferences.edit().putString(key, value).apply()
    }

    override var authToken: String?
        get() = getString(COLUMN_AUTH_TOKEN)
        set(auth) {
            putString(COLUMN_AUTH_TOKEN, auth)
        }

    override var customerId: String?
        get() = getString(COLUMN_CUSTOMER_ID)
        set(customerId) {
            putString(COLUMN_CUSTOMER_ID, customerId)
        }

    override var customerNumber: String?
        get() = getString(COLUMN_CUSTOMER_NUMBER)
        set(customerNumber) {
            putString(COLUMN_CUSTOMER_NUMBER, customerNumber)
        }

    override var firstName: String?
        get() = getString(COLUMN_FIRST_NAME)
        set(firstName) {
            putString(COLUMN_FIRST_NAME, firstName)
        }

    override var lastName: String?
        get() = getString(COLUMN_LAST_NAME)
        set(lastName) {
            putString(COLUMN_LAST_NAME, lastName)
        }

    override var email: String?
        get() = getString(COLUMN_EMAIL)
        set(email) {
            putString(COLUMN_EMAIL, email)
        }

    override var idToken: String?
        get() = getString(COLUMN_ID_TOKEN)
        set(token) {
            putString(COLUMN_ID_TOKEN, token)
        }

    override var profilePictureUrl: String?
        get() = getString(COLUMN_PROFILE_URL)
        set(url) {
            putString(COLUMN_PROFILE_URL, url)
        }
}
