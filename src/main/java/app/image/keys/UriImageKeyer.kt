package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.request.BaseChannel

class UriImageKeyer : ImageKeyer<Uri> {
    override fun key(data: Uri, scope: BaseChannel): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get the current night mode bits appended to their key.
            data.toString() + '-' + (scope.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes key on the URI alone, so light and dark modes share one entry.
            data.toString()
        }
    }
}
