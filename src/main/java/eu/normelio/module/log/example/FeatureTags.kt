/*
 * Holds log tags for cross-cutting features, each made by logTag, to mark log calls by feature.
 */
package eu.normelio.module.log.example

import eu.normelio.module.log.api.logTag

/**
 * Expose some meaningful tags here
 */
@Suppress("ObjectPropertyName")
object FeatureTags {
    val REST_CALL = logTag("REST_CALL")
    val USER = logTag("USER")
    val SESSION = logTag("SESSION")
}
