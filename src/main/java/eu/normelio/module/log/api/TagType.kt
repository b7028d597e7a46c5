/*
 * Groups tags by category; data class equality compares the name only.
 */
package eu.normelio.module.log.api

data class TagType(val name: String)
