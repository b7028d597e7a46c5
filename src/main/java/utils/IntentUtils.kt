package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents the chat UI kit starts. */
object IntentUtils {
    /** Opens [url] in whatever app views it (a browser for web links). */
    @JvmStatic
    fun createViewIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** Whether some installed app can open [intent]. */
    @JvmStatic
    fun hasIntent(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null
}
