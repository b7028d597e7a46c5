/*
 * Registers one shared SharedPreferenceStorage instance as the SimpleStorage that components
 * inject.
 */
package eu.normelio.module.session

import eu.normelio.module.session.storage.SharedPreferenceStorage
import eu.normelio.module.session.storage.SimpleStorage
import org.koin.dsl.module

val sessionKoinModule = module {
    single<SimpleStorage> { SharedPreferenceStorage() }
}
