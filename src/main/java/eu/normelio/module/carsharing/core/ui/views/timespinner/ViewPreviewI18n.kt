/*
 * Resolves Translator strings and plurals straight from Android resources through the given
 * Context.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

import android.content.Context
import ir.Translator

class ViewPreviewI18n(private val context: Context) : Translator {
    /**
     * Without arguments it calls the plain getString, so the text is not run through format
     * substitution.
     */
    override fun translate(id: Int, vararg formatArgs: Any) =
        if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)

    override fun translateQuantity(id: Int, quantity: Int, vararg formatArgs: Any) =
        context.resources.getQuantityString(id, quantity, *formatArgs)
}
