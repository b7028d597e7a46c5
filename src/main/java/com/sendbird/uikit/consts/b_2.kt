package com.sendbird.uikit.consts

/** How a message row was clicked. */
enum class b_2 {
    Normal,
    Broadcast
}
