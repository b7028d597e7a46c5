package com.sendbird.android.message

/**
 * The largest width and height of one thumbnail that the server makes of an uploaded image.
 */
class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
