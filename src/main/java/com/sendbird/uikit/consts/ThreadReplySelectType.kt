package com.sendbird.uikit.consts

/** What the UI kit opens when a thread reply is selected; `storedName()` is the name a stored setting keeps. */
enum class ThreadReplySelectType(private val value: String) {
    THREAD("thread");

    fun storedName(): String = value
}
