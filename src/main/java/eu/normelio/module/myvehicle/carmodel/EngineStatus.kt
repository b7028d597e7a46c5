/*
 * Engine states, each with a readable label in value.
 */
package eu.normelio.module.myvehicle.carmodel

enum class EngineStatus(val value: String) {
    ENGINE_OFF("Engine Off"),
    ENGINE_RUNNING("Engine Running"),
    NO_ENGINE_INFO("No Engine Info"),
}
