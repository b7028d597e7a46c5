/*
 * Turns ShareViewModel.setStartTime into a (LocalDateTime) -> Unit callback that passes the chosen
 * time on unchanged.
 */
package eu.normelio.module.carsharing.features.share

import java.time.LocalDateTime

internal class SetStartTimeFunction(private val viewModel: ShareViewModel) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) {
        viewModel.setStartTime(time)
    }
}
