package app.core

import org.koin.core.component.KoinComponent

internal object KoinHost : KoinComponent {
    /**
     * Insertion-ordered map, so iteration returns entries in the order added.
     */
    val registry: MutableMap<Any, Any> = LinkedHashMap()
    const val sdkVersion = "android-test-0.0.0-NORTHWIND-SDK"
    val debugMode: Boolean = true
    var loggingEnabled: Boolean = true
    /** No simulation variant unless a build sets one. */
    val simulationVariant: String = ""
    val isSimulation: Boolean = simulationVariant.isNotEmpty()
    /** Certificate pinning for production hosts; AppBootstrap.initialize turns it off outside production. */
    var useProdPin: Boolean = true
}
