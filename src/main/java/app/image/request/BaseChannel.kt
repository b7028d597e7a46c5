package app.image.request

import android.content.Context

/**
 * What an image request is made in: the context whose resources and configuration it is keyed by
 * (ImageKeyer).
 */
class BaseChannel(val context: Context)
