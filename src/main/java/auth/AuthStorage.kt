package auth

import android.content.Context

/** The sign-in's stored values, kept in the app's private preferences. */
class AuthStorage(context: Context) {
    val preferences = context.getSharedPreferences("auth_storage", Context.MODE_PRIVATE)
}
