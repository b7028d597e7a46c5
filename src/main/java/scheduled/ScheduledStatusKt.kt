/*
 * Translates an internal scheduled status into the public send status; a pending schedule reports
 * SCHEDULED.
 */
package scheduled

import message.SendStatus

internal fun ScheduledStatus.toPublicStatus(): SendStatus {
    return when (this) {
        ScheduledStatus.PENDING -> SendStatus.SCHEDULED
        ScheduledStatus.SENT -> SendStatus.SUCCEEDED
        ScheduledStatus.FAILED -> SendStatus.FAILED
        ScheduledStatus.CANCELED -> SendStatus.CANCELED
    }
}
