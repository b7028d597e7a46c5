/*
 * Declares the Koin module that binds six interfaces as singletons, each built by a factory object
 * invoked with the resolving scope and parameters.
 */
package app.core

import org.koin.dsl.module

object SdkModules {
    /** SDK dependency graph. */
    val sdkModule = module {
        single<StringSource>(definition = ContextStringFactory)
        single<SdkService>(definition = DefaultServiceFactory)
        single<UserProfile>(definition = SessionBridgeFactory)
        single<VinStore>(definition = SessionVinStoreFactory)
        single<VehicleLookup>(definition = VinParserFactory)
        single<ConfigResolver>(definition = StringResolverFactory)
    }
}
