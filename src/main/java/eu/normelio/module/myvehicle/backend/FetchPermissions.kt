/*
 * Triggers a permissions refresh through the injected service and returns no model update.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.permissions.api.PermissionsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchPermissions : Fetcher, KoinComponent {
    val permissionsService: PermissionsService by inject()

    override suspend fun fetch(): (() -> Unit)? {
        permissionsService.update()
        // Null means nothing to report, so fetchAndReport skips calling report.
        return null
    }
}
