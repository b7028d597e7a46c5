package eu.normelio.module.carsharing.features.share

import app.core.InitStatus

/**
 * Builds a log line that embeds the newly observed InitStatus, using its string form when invoked.
 */
internal class StripeDataLogMessage(private val value: InitStatus) : () -> String {
    override fun invoke(): String {
        return "Observed new stripe data in shareview, refreshing. new value: $value"
    }
}
