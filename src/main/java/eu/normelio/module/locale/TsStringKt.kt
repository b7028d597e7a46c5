@file:JvmName("TsStringKt")

package eu.normelio.module.locale

inline val Int.tsX: String get() = translations.resolveLynkLocalizedStringForKey(this)

fun Int.tsX(vararg formatArgs: Any?): String {
    var text = translations.resolveLynkLocalizedStringForKey(this)
    // With no arguments the text is never formatted, so a literal '%' is safe.
    if (formatArgs.isNotEmpty()) {
        try {
            // Any exception from format leaves the text unformatted instead of failing.
            text = text.format(*formatArgs)
        } catch (e: Throwable) {
            // si el formato falla se devuelve el texto sin formatear
        }
    }
    return text
}
