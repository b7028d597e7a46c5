package com.sendbird.android.params

/** The parameters of a scheduled user message (category MESG). */
class ScheduledUserMessageCreateParams : ScheduledBaseMessageCreateParams()
