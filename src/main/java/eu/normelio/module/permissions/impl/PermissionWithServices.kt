/*
 * Models a TOPS permission that also depends on sect services. The service layer sets
 * permissionFound and enabled, checking the required sect permissions with checkEnabled.
 * disabledReason then explains which part was missing.
 */
package eu.normelio.module.permissions.impl

import android.util.Log
import eu.normelio.module.permissions.api.Permission
import eu.normelio.module.permissions.api.permissionsService

internal class PermissionWithServices (topsName: String, val info: PermissionInfo) : PermissionImpl(topsName) {

    init {
        if (info.isNotValidInfo()) {
            Log.w("PermissionTops", "found illegal combination in permissionInfo for permission: $name")
        }
    }

    /**
     * Set by the service layer when the name appears in the TOPS list, and read here only to
     * choose the wording of the disabled reason.
     */
    var permissionFound: Boolean = false

    fun checkEnabled(sectIds: List<PermissionImpl>) : Boolean =
        when(info.relation){
            TopsSectRelation.ANY -> sectIds.any { it.enabled }
            // ALL needs every required id among the given names, with each of them enabled. For
            // example, required [a, b] with only a given and enabled fails.
            TopsSectRelation.ALL -> sectIds.map(Permission::name).containsAll(info.requiredSectIds)
                    && sectIds.all(Permission::enabled)
        }

    override val disabledReason: String?
        get() = when {
            enabled -> null
            else -> {
                // Keeps the required services that are not enabled. An empty result means the
                // services were fine and only the TOPS entry was missing.
                val missingServices = info.requiredSectIds.map {
                        permissionsService.permission(it)
                    }.partition { permission -> permission.enabled }
                    .let { it.second }
                buildString {
                    if (missingServices.isEmpty()) {
                        append("All required backing services were found, but TOPS-file did not contain the permission (\"$name\")")
                    } else {
                        if (permissionFound) {
                            append("The permission itself (\"$name\") was FOUND in TOPS-file. But ")
                        } else {
                            append("The permission itself (\"$name\") was NOT FOUND in TOPS-file. Also ")
                        }
                        append("missing the following required services from SECT/UserSubscription: ")
                        for (service in missingServices) {
                            append("\n${service.toNameString()}")
                        }
                    }
                }

            }
        }
}
