package eu.normelio.module.locale

import android.content.Context
import org.koin.core.context.GlobalContext
import app.core.AppBootstrap

object translations {
    fun resolveLynkLocalizedStringForKey(stringId: Int): String {
        // Koin must already be started with a Context, or this call throws.
        val context = GlobalContext.get().get<Context>()
        // Overrides are matched by resource entry name, so renaming a resource loses its override.
        val key = context.resources.getResourceEntryName(stringId)
        val fallback = context.resources.getText(stringId).toString()
        // se resuelve por nombre de recurso, con el texto del recurso como valor por defecto
        return AppBootstrap.StringResolver.getStringOrDefault(key, fallback)
    }
}
