package eu.normelio.module.log.example

import eu.normelio.module.log.api.logTag

/**
 * Expose some meaningful tags here
 */
@Suppress("ObjectPropertyName", "LocalVariableName")
object AComponentTags {
    /**
     * Created once, when AComponentTags is first used, and shared by every caller.
     */
    val SOME_COMPONENT_TAG = logTag("SOME_COMPONENT.TAG")
}
