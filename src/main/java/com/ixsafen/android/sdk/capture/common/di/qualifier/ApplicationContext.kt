package com.ixsafen.android.sdk.capture.common.di.qualifier

import javax.inject.Qualifier

/** Marks the application's Context where the capture SDK injects one. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
