/*
 * Three engine states, each holding a separate readable text in value.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class EngineStatus(val value: String) {
    ENGINE_OFF("Engine Off"),
    ENGINE_RUNNING("Engine Running"),
    NO_ENGINE_INFO("No Engine Info");
}
