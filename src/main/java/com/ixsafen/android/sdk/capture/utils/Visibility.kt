package com.ixsafen.android.sdk.capture.utils

import android.view.View

/** A view's visibility as the SDK's views take it. */
enum class Visibility(val viewVisibility: Int) {
    VISIBLE(View.VISIBLE),
    INVISIBLE(View.INVISIBLE),
    GONE(View.GONE),
}
