/*
 * Builds a log line that embeds the retrieved InitStatus through its string form.
 */
package eu.normelio.module.carsharing.features.share

import app.core.InitStatus

class StripeStatusSuccessMessage(private val response: InitStatus) : () -> String {
    override fun invoke(): String {
        return "StripeStatus successfully retrieved: $response"
    }
}
