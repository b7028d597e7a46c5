package com.sendbird.uikit.consts

/** How the UI kit shows replies; `storedName()` is the name a stored setting keeps. */
enum class ReplyType(private val value: String) {
    NONE("none");

    fun storedName(): String = value
}
