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
        this.log() { "A log string, will be logged using default = Debug" }

        // The level, sensitivity and other tags all go in the same tag list.
        this.log(DEBUG, SENSITIVE) {"Sensitive info at debug level"}

        this.log(SENSITIVE) {"Sensitive info at default level = debug"}

        this.log(CLOUD_UPLOAD) {"This will get uploaded to cloud"}

        this.log(CLOUD_UPLOAD, SENSITIVE) {"This is sensitive stuff uploaded to cloud"}

        this.logInfo() { "Info logging" }

        this.logInfo(SENSITIVE) { "Sensitive info at info level" }

        // The exception is given by name after any tags. The message lambda stays last.
        this.logError(exception = RuntimeException("Just a test")) {"Error with exception logging"}

        this.logError(SENSITIVE, exception = RuntimeException("Just a test")) { "Exception logging" }

        //Do something with my car
        this.log(AComponentTags.SOME_COMPONENT_TAG) { "This is tagged with my car" }

        //Do more stuff
        this.logInfo(AComponentTags.SOME_COMPONENT_TAG) { "This is INFO tagged with my car" }

        this.log(FeatureTags.REST_CALL) { "This is tagged as being part of a rest call" }

        this.log(DomainTags.DOORS_WINDOWS) { "This is tagged as being part of Doors and windows domain" }

        this.log(DomainTags.DOORS_WINDOWS) { "Another log being part of Doors and windows domain" }

        // Tags from all three example objects can be combined in one call.
        this.log(
            AComponentTags.SOME_COMPONENT_TAG,
            FeatureTags.REST_CALL,
            DomainTags.DOORS_WINDOWS) { "Rest Call in some component dealing with Doors and Windows" }
    }

    companion object {
        init {
            // Runs once, when the LogExample class is initialised. Here this is the companion
            // object, not a LogExample instance.
            this.log() { "Log from companion object" }
        }
    }
}
