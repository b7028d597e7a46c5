/*
 * Makes an INFO_TYPE tag, so logTag("DEBUG") does not equal Tags.DEBUG.
 */
@file:JvmName("TagsKt")

package eu.normelio.module.log.api

fun logTag(key: String): Tag = Tag(key, Tags.INFO_TYPE)
