package com.sendbird.android.params

/** The parameters of a scheduled file message (category FILE). */
class ScheduledFileMessageCreateParams : ScheduledBaseMessageCreateParams()
