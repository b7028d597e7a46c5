package com.ixsafen.android.sdk.capture.internal.util.annotation

/**
 * Marks the capture SDK's classes that are for its own use, not for the app that hosts it.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class InternalIxsafenApi
