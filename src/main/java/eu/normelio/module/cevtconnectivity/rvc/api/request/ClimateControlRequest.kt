package eu.normelio.module.cevtconnectivity.rvc.api.request

import eu.normelio.module.cevtconnectivity.rvc.api.model.ClimateLevel
import eu.normelio.module.cevtconnectivity.rvc.api.model.Command
import eu.normelio.module.cevtconnectivity.rvc.api.model.Dayofweek
import eu.normelio.module.cevtconnectivity.rvc.api.model.HeatItems
import eu.normelio.module.cevtconnectivity.rvc.api.model.VentilationItems

// Remote climate control command
// Start or stop climate control and set temperature
data class ClimateControlRequest(
    val climatelevel: ClimateLevel,
    val command: Command,
    val dayofweek: List<Dayofweek>,
    val durationInSeconds: Int,
    val heatItems: List<HeatItems>,
    val scheduledTime: Long,
    val startTimeOfDay: String,
    val temperature: Int,
    val timerActivation: Boolean,
    val timerId: String,
    val useConditioner: Boolean,
    val ventilationItems: List<VentilationItems>
)
