package com.sendbird.android.params

/**
 * A scheduled message's parameters, as a scheduled message's JSON (`scheduled_params`) carries
 * them; the message's category picks the user or file form.
 */
abstract class ScheduledBaseMessageCreateParams
