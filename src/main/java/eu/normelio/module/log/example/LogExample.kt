package eu.normelio.module.log.example

import eu.normelio.module.log.api.Tags.CLOUD_UPLOAD
import eu.normelio.module.log.api.Tags.DEBUG
import eu.normelio.module.log.api.Tags.SENSITIVE
import eu.normelio.module.log.log
import eu.normelio.module.log.logError
import eu.normelio.module.log.logInfo

/**
 * This is just an example and how to use the log module
 */
class LogExample {

    /**
     * Each message is passed as a lambda, so its string is built only when the log call runs it.
     */
    fun testit() {
        /**
         * Simple usage, logging an almost default debug message.
         */
        log(this) { "A log string, will be logged using default = Debug" }

        // The level, sensitivity and other tags all go in the same tag list.
        log(this, DEBUG, SENSITIVE) {"Sensitive info at debug level"}

        log(this, SENSITIVE) {"Sensitive info at default level = debug"}

        log(this, CLOUD_UPLOAD) {"This will get uploaded to cloud"}

        log(this, CLOUD_UPLOAD, SENSITIVE) {"This is sensitive stuff uploaded to cloud"}

        logInfo(this) { "Info logging" }

        logInfo(this, SENSITIVE) { "Sensitive info at info level" }

        // The exception is given by name after any tags. The message lambda stays last.
        logError(this, exception = RuntimeException("Just a test")) {"Error with exception logging"}

        logError(this, SENSITIVE, exception = RuntimeException("Just a test")) { "Exception logging" }

        //Do something with my car
        log(this, AComponentTags.SOME_COMPONENT_TAG) { "This is tagged with my car" }

        //Do more stuff
        logInfo(this, AComponentTags.SOME_COMPONENT_TAG) { "This is INFO tagged with my car" }

        log(this, FeatureTags.REST_CALL) { "This is tagged as being part of a rest call" }

        log(this, DomainTags.DOORS_WINDOWS) { "This is tagged as being part of Doors and windows domain" }

        log(this, DomainTags.DOORS_WINDOWS) { "Another log being part of Doors and windows domain" }

        // Tags from all three example objects can be combined in one call.
        log(this,
            AComponentTags.SOME_COMPONENT_TAG,
            FeatureTags.REST_CALL,
            DomainTags.DOORS_WINDOWS) { "Rest Call in some component dealing with Doors and Windows" }
    }

    companion object {
        init {
            // Runs once, when the LogExample class is initialised. Here this is the companion
            // object, not a LogExample instance.
            log(this) { "Log from companion object" }
        }
    }
}
