/*
 * Base for flow-screen fragments: a subclass supplies a layout id, which onCreateView inflates,
 * and its arguments carry a step id and a parcelable screen config under the two keys below.
 * newBundle writes both; being an instance method, it is called on the new fragment, and its
 * result becomes that fragment's arguments.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ixsafen.android.sdk.capture.ui.PageFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig

internal const val KEY_FLOW_STEP_ID = "KEY_FLOW_STEP_ID"
internal const val KEY_SCREEN_CONFIG = "KEY_SCREEN_CONFIG"

internal abstract class FlowFragment : PageFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    fun <T> newBundle(stepId: String, config: T): Bundle
            where T : ScreenConfig,
                  T : Parcelable =
        Bundle().apply {
            putString(KEY_FLOW_STEP_ID, stepId)
            putParcelable(KEY_SCREEN_CONFIG, config)
        }

    // Returns the screen config stored in the arguments, or null if absent or of another type
    @Suppress("UNCHECKED_CAST")
    fun <T> getScreenConfig(): T?
            where T : ScreenConfig,
                  T : Parcelable =
        arguments?.getParcelable<T>(KEY_SCREEN_CONFIG) as? T

    /**
     * Passing false leaves attaching to the fragment manager, which adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(layoutId, container, false)
}
