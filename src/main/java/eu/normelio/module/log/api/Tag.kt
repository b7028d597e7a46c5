/*
 * Log tag; as a data class, equal only when name and type both match.
 */
package eu.normelio.module.log.api

data class Tag(val name: String, val type: TagType)
