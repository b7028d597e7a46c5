package com.ixsafen.android.sdk.capture

import android.content.Context

/** Hands out the [Ixsafen] client for an application context. */
class IxsafenFactory private constructor(val client: Ixsafen) {

    companion object {
        @JvmStatic
        fun create(context: Context): IxsafenFactory =
            IxsafenFactory(IxsafenImpl(context.applicationContext))
    }
}
