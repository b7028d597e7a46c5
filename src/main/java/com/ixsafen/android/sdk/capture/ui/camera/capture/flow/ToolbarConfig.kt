/*
 * Holds a toolbar title as a string resource and an optional literal subtitle.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import androidx.annotation.StringRes

internal data class ToolbarConfig(
    @StringRes val titleResId: Int,
    val subtitle: String? = null,
)
