@file:JvmName("PermissionsKoinModuleKt")

package eu.normelio.module.permissions.api

import eu.normelio.module.permissions.impl.cache.SectCache
import eu.normelio.module.permissions.impl.cache.SectCacheImpl
import eu.normelio.module.permissions.impl.cache.TopsCache
import eu.normelio.module.permissions.impl.cache.TopsCacheImpl
import eu.normelio.module.permissions.impl.cache.UserServiceCache
import eu.normelio.module.permissions.impl.cache.UserServiceCacheImpl
import eu.normelio.module.permissions.impl.permissionsServiceImplOf
import org.koin.core.module.Module
import org.koin.dsl.module

// Registers every service and cache as a single-instance definition of the module.
val permissionsKoinModule: Module = module {
    // All four definitions are singles, so each type resolves to one shared instance.
    // Registered under the interface type, so lookups must use PermissionsService::class rather
    // than the implementation class.
    single<PermissionsService> { permissionsServiceImplOf() }

    // The caches are registered separately from the service. Resolving any cache type fails unless
    // its line here exists.
    single<TopsCache> { TopsCacheImpl() }

    single<SectCache> { SectCacheImpl() }

    single<UserServiceCache> { UserServiceCacheImpl() }
}
