package eu.normelio.module.carsharing.core.util

import android.view.View
import androidx.activity.o_2

/**
 * Returns [preview] while the view is shown in edit mode (layout preview).
 * Otherwise the value is injected lazily from the root dependency scope.
 */
public inline fun <reified T : Any> View.injectPreview(
    preview: T,
    qualifier: my.a_2? = null,
    noinline parameters: (() -> ly.a_2)? = null
) : Lazy<T> {

    // In layout preview the fixed value is returned, and qualifier and parameters are ignored.
    return if (!isInEditMode) {
        o_2.R().a.a().inject<T>(qualifier, parameters = parameters)
    } else {
        lazyOf(preview)
    }
}
