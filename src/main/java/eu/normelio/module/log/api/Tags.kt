/*
 * Predefined tag types and tags; the four level tags share LEVEL_TYPE.
 */
package eu.normelio.module.log.api

object Tags {
    internal val INFO_TYPE = TagType("INFO")
    internal val LEVEL_TYPE = TagType("LEVEL")
    internal val SENSITIVE_TYPE = TagType("SENSITIVE")
    internal val CLOUD_TYPE = TagType("CLOUD")

    val DEBUG = Tag("DEBUG", LEVEL_TYPE)
    val INFO = Tag("INFO", LEVEL_TYPE)
    val WARN = Tag("WARN", LEVEL_TYPE)
    val ERROR = Tag("ERROR", LEVEL_TYPE)

    val SENSITIVE = Tag("SENSITIVE", SENSITIVE_TYPE)

    val CLOUD_UPLOAD = Tag("CLOUD_UPLOAD", CLOUD_TYPE)

    /**
     * One-element sets that the LogKt level helpers reuse as extraTags, so no set is built per
     * call.
     */
    internal val DEBUG_SET: Set<Tag> = setOf(DEBUG)
    internal val INFO_SET: Set<Tag> = setOf(INFO)
    internal val WARN_SET: Set<Tag> = setOf(WARN)
    internal val ERROR_SET: Set<Tag> = setOf(ERROR)


    internal val DEFAULT_LEVEL = DEBUG
}
