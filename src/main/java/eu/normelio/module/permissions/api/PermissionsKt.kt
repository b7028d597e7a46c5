/*
 * Gives top-level access to the Koin-registered PermissionsService and a by-name permission lookup
 * on String.
 */
@file:JvmName("PermissionsKt")

package eu.normelio.module.permissions.api

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

val permissionsService: PermissionsService get() = permissionsServiceDelegate.value

/**
 * Resolved on first access only, so Koin must be started before then, or error throws
 * IllegalStateException.
 */
private val permissionsServiceDelegate: Lazy<PermissionsService> = lazy {
    val koinApplication: Koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    koinApplication.get<PermissionsService>()
}

/**
 * Retrieve permission.
 */
fun String.permission(): Permission = permissionsService.permission(this)
