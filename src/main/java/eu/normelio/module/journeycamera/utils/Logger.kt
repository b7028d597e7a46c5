/*
 * Wraps android.util.Log behind one gate, isDebug, which every level checks before logging; since
 * isDebug returns false, none of these methods write anything.
 */
package eu.normelio.module.journeycamera.utils

import android.util.Log

object Logger {
    private fun isDebug(): Boolean {
        return false
    }

    fun d(tag: String, message: String) {
        if (isDebug()) Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        if (isDebug()) Log.i(tag, message)
    }

    fun w(tag: String, message: String) {
        if (isDebug()) Log.w(tag, message)
    }

    fun v(tag: String, message: String) {
        if (isDebug()) Log.v(tag, message)
    }

    fun e(tag: String, message: String) {
        if (isDebug()) Log.e(tag, message)
    }
}
