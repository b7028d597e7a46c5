package com.sendbird.uikit.consts

/** How a message row was clicked. */
enum class MessageClickType {
    Normal,
    Broadcast
}
