@file:JvmName("PermissionsKt")

package eu.normelio.module.permissions.api

import androidx.activity.r_2
import dy.a_2

val permissionsService: PermissionsService get() = permissionsServiceDelegate.value

/**
 * Resolved once, on first access. If Koin is not started yet, this throws, and the next access
 * tries again.
 */
private val permissionsServiceDelegate: Lazy<PermissionsService> = lazy {
    val koinApplication: a_2 = r_2.b ?: error("KoinApplication has not been started")
    koinApplication.a.a().a(null, PermissionsService::class, null) as PermissionsService
}

/**
 * Retrieve permission.
 */
fun String.permission(): Permission = permissionsService.permission(this)
