/*
 * Registers one shared Translator, a ResourceTranslator whose two arguments Koin resolves.
 */
package ir

import org.koin.dsl.module

internal val appModule = module {
    single<Translator> {
        ResourceTranslator(
            context = get(),
            translationService = get(),
        )
    }
}
