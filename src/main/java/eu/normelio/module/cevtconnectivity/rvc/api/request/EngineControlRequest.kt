package eu.normelio.module.cevtconnectivity.rvc.api.request

import eu.normelio.module.cevtconnectivity.rvc.api.model.Command

// Remote engine control command
data class EngineControlRequest(val command: Command, val durationInSeconds: Int)
