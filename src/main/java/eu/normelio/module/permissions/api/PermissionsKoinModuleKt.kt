@file:JvmName("PermissionsKoinModuleKt")

package eu.normelio.module.permissions.api

import androidx.compose.material3.p3_2
import eu.normelio.module.permissions.impl.cache.SectCache
import eu.normelio.module.permissions.impl.cache.SectCacheImpl
import eu.normelio.module.permissions.impl.cache.TopsCache
import eu.normelio.module.permissions.impl.cache.TopsCacheImpl
import eu.normelio.module.permissions.impl.cache.UserServiceCache
import eu.normelio.module.permissions.impl.cache.UserServiceCacheImpl
import eu.normelio.module.permissions.impl.permissionsServiceImplOf
import kd.a0_2

// Registers every service and cache as a single-instance definition of the module.
val permissionsKoinModule: ky.a_2 = p3_2.M {
    // All four definitions share this kind, so each type resolves to one shared instance.
    val kind = gy.b_2.Single
    val definitions = d

    // Each definition gets its own options object, with both flags false.
    val serviceOptions = a(false, false)
    // Registered under the interface type, so lookups must use PermissionsService::class rather
    // than the implementation class.
    a0_2.j(
        definitions,
        gy.a_2<PermissionsService>(a, PermissionsService::class, null, { permissionsServiceImplOf() }, kind, serviceOptions)
    )

    val topsCacheOptions = a(false, false)
    // The caches are registered separately from the service. Resolving any cache type fails unless
    // its line here exists.
    a0_2.j(
        definitions,
        gy.a_2<TopsCache>(a, TopsCache::class, null, { TopsCacheImpl() }, kind, topsCacheOptions)
    )

    val sectCacheOptions = a(false, false)
    a0_2.j(
        definitions,
        gy.a_2<SectCache>(a, SectCache::class, null, { SectCacheImpl() }, kind, sectCacheOptions)
    )

    val userServiceCacheOptions = a(false, false)
    a0_2.j(
        definitions,
        gy.a_2<UserServiceCache>(a, UserServiceCache::class, null, { UserServiceCacheImpl() }, kind, userServiceCacheOptions)
    )
}
