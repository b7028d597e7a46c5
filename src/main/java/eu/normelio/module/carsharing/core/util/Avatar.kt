package eu.normelio.module.carsharing.core.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import eu.normelio.module.carsharing.R

/**
 * Binding Glide to the fragment ties the request to the fragment's lifecycle.
 */
fun loadAvatar(fragment: Fragment, imageView: ImageView, url: String) {
    val glideManager = Glide.with(fragment)

    loadAvatar(glideManager, imageView, url)
}

/**
 * Load the bitmap into the given ImageView
 *
 * @param glideManager: the Glide Manager
 * @param imageView: the ImageView where bitmap is injected
 * @param url: the URL of the pictures
 */
private fun loadAvatar(glideManager: RequestManager, imageView: ImageView, url: String) {
    // Only http and https URLs go to Glide. Any other string shows the placeholder straight away,
    // with no request.
    val imageLoaded = url.startsWith("http://") || url.startsWith("https://")
    if (!imageLoaded) {
        imageView.setImageResource(R.mipmap.dummy_avatar)
    } else {
        val requestBuilder = glideManager
            .load(url)
            .placeholder(R.mipmap.dummy_avatar)
            .error(R.mipmap.dummy_avatar)
        // into() starts the load asynchronously and replaces any earlier request on this
        // ImageView.
        requestBuilder.into(imageView)
    }
}

/**
 * Load the bitmap into the given ImageView
 *
 * @param context: the context
 * @param imageView: the ImageView where bitmap is injected
 * @param url: the URL of the pictures
 */
fun loadAvatar(context: Context, imageView: ImageView, url: String) {
    // A request bound to a plain Context follows that context's lifecycle, not a screen's.
    val glideManager = Glide.with(context)
    loadAvatar(glideManager, imageView, url)
}

/**
 * Load the bitmap into the given ImageView
 *
 * @param activity: the activity
 * @param imageView: the ImageView where bitmap is injected
 * @param url: the URL of the pictures
 */
fun loadAvatar(activity: Activity, imageView: ImageView, url: String) {
    val glideManager = Glide.with(activity)
    loadAvatar(glideManager, imageView, url)
}
