package com.ixsafen.android.sdk.capture.upload

import java.io.Serializable

/** What a completed capture flow hands back to the app's result listener. */
class Captures : Serializable
