package com.ixsafen.android.sdk.capture

/** Why a capture flow ended without completing. */
enum class ExitCode {
    USER_EXITED,
}
