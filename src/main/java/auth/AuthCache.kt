package auth

import android.content.Context
import java.io.File

/** The sign-in's cached files, in their own folder of the app's cache. */
class AuthCache(context: Context) {
    val directory = File(context.cacheDir, "auth")
}
