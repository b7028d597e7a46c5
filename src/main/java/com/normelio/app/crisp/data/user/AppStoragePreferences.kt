/*
 * Holds one app-wide EncryptedSharedPreferences file whose master key comes from the Android
 * Keystore. Keys are encrypted deterministically with AES256-SIV, so lookups by key still work,
 * and values with AES256-GCM. AppContextHolder.context must be set before the object is first
 * touched.
 */
package com.normelio.app.crisp.data.user

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import appcontext.AppContextHolder

object AppStoragePreferences {

    private const val FILENAME = "com.normelio.app.crisp.storage"

    private val masterKey: MasterKey =
        MasterKey
            .Builder(AppContextHolder.context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

    val sharedPreferences: SharedPreferences =
        EncryptedSharedPreferences.create(
            AppContextHolder.context,
            FILENAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
}
