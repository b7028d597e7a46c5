package eu.normelio.module.carsharing.core.util

import android.view.View
import app.di.requireKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Returns [preview] while the view is shown in edit mode (layout preview).
 * Otherwise the value is injected lazily from the root dependency scope.
 */
public inline fun <reified T : Any> View.injectPreview(
    preview: T,
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null
) : Lazy<T> {

    // In layout preview the fixed value is returned, and qualifier and parameters are ignored.
    return if (!isInEditMode) {
        requireKoin().inject<T>(qualifier, parameters = parameters)
    } else {
        lazyOf(preview)
    }
}
