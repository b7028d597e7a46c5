/*
 * Declares a private, message-only exception type that @Keep protects from removal or renaming by
 * code shrinking.
 */
package com.jallaza.geely_normelio.reloaded.data.logging

import androidx.annotation.Keep

internal class AppCevtLoggingDelegate {
    @Keep
    private class CevtException(message: String) : Exception(message)
}
