package eu.normelio.module.permissions.impl

import eu.normelio.module.permissions.api.PermissionsService

/**
 * Each call builds a new PermissionsServiceImpl.
 */
internal fun permissionsServiceImplOf(): PermissionsService = PermissionsServiceImpl()
