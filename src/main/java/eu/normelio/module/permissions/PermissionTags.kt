/*
 * Defines one shared log Tag, created once through logTag.
 */
package eu.normelio.module.permissions

import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.logTag

object PermissionTags {

    val PERMISSION: Tag = logTag("CEVTCONNECTIVITY.PERMISSIONS")

}
