package com.sendbird.uikit.consts

/** What the UI kit opens when a thread reply is selected; `a()` is the name a stored setting keeps. */
enum class ThreadReplySelectType(private val value: String) {
    THREAD("thread");

    fun a(): String = value
}
