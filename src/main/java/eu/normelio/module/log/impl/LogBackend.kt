/*
 * Declares one logging call taking tags, an optional exception and a lazily built message.
 */
package eu.normelio.module.log.impl

import eu.normelio.module.log.api.Tag

interface LogBackend {
    fun log(
        instance: Any?,
        tags: Array<Tag>,
        extraTags: Set<Tag>? = null,
        exception: Throwable?,
        message: () -> String,
    )
}
