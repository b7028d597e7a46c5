package app.di

import androidx.activity.r_2
import dy.a_2

/**
 * Fails with IllegalStateException while r_2.b is null, rather than returning null.
 */
fun requireKoin(): a_2 = r_2.b
    ?: error("KoinApplication has not been started")
