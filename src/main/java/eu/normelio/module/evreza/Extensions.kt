/*
 * Top-level helpers: a logging tag for any object, and two permission checks through
 * ContextCompat, one returning the result and one passing it to a callback.
 */
package eu.normelio.module.evreza

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Anonymous classes have an empty simple name, so for them the fully qualified runtime name is
 * used instead.
 */
val Any.TAG: String
    get() = if (!javaClass.isAnonymousClass) javaClass.simpleName else this.javaClass.name

fun checkPermission(context: Context, permission: String) =
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        true
    else
        false

/**
 * The callback runs synchronously, exactly once, with true or false.
 */
fun checkPermission(context: Context, permission: String, permissionCallback: (isGranted: Boolean) -> Unit) =
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        permissionCallback(true)
    else
        permissionCallback(false)
