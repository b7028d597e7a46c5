package eu.normelio.module.cevtconnectivity.rvc.api.request

import eu.normelio.module.cevtconnectivity.rvc.api.model.Command
import eu.normelio.module.cevtconnectivity.rvc.api.model.Control

// Lights & honk control command
// Start or stop honk and flash control
data class HonkFlashRequest(val command: Command, val control: Control)
