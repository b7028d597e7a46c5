/*
 * Runs action at once and then again after each interval, until the returned Job or its scope is
 * cancelled.
 */
@file:JvmName("CoroutineKt")

package eu.normelio.module.evreza.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.launchPeriodicTask(interval: Long, action: () -> Unit): Job =
    launch {
        while (isActive) {
            action()
            delay(interval)
        }
    }
