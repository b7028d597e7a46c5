package eu.normelio.module.carsharing.core.util

import eu.normelio.module.log.api.Tag
import eu.normelio.module.log.api.logTag

/**
 * Tags related to CarSharing.
 *
 * Tags' names should start by `CARSHARING` keyword and describe the context.
 */
object CarSharingTags {
    /**
     * Tag names join the prefix and context with an underscore, e.g. "CARSHARING_PRICE".
     */
    val prefix = "CARSHARING"
    val PRICE: Tag = logTag("${prefix}_PRICE")
    val CONDITION_REPORT: Tag = logTag("${prefix}_CONDITION_REPORT")
}
