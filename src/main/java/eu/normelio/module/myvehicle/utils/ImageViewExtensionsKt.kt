/*
 * Loads a remote image into an ImageView with Glide and shows a placeholder avatar for non-web
 * addresses. The same avatar stands in while loading and on failure, and exceptions are logged
 * rather than thrown.
 */
package eu.normelio.module.myvehicle.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import eu.normelio.module.log.logError
import eu.normelio.module.lynkcotheme.R

fun ImageView.loadImage(url: String) {
    try {
        Glide.with(context)
            .let { requestManager ->
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    setImageResource(R.mipmap.booking_avatar_dummy)
                } else {
                    requestManager
                        .load(url)
                        .placeholder(R.mipmap.booking_avatar_dummy)
                        .error(R.mipmap.booking_avatar_dummy)
                        .into(this)
                }
            }
    } catch (exception: Exception) {
        logError(exception) { "Exception while loading image with glide" }
    }
}
