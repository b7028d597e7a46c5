/*
 * Waits 600 milliseconds, then stores the chosen environment in the app state repository.
 */
package app.developer

import app.core.AppBootstrap
import app.core.Environment
import kotlinx.coroutines.delay

suspend fun updateCevtEnvironment(cevtEnvironment: Environment) {
    delay(600)

    AppBootstrap
        .appContainer
        .appStateRepository
        .selectedEnvironment = cevtEnvironment
}
