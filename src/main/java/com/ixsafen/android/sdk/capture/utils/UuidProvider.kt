/*
 * Wraps random UUID generation as a replaceable string source.
 */
package com.ixsafen.android.sdk.capture.utils

import java.util.UUID

internal class UuidProvider {
    fun getRandomUuid(): String = UUID.randomUUID().toString()
}
