/*
 * Maps the network profile status to a ProcessingState: INIT becomes STARTED, NOT_STARTED and
 * SUCCEED keep their meaning, and null or any other value becomes UNKNOWN. The class is open so
 * the status mappers can extend it.
 */
package app.carsharing

import app.profile.ProcessingState
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.CustomerServiceProfileStatus

open class ProfileStatusMapper {
    companion object {
        @JvmStatic
        fun mapProfileStatus(input: CustomerServiceProfileStatus?): ProcessingState {
            return when (input) {
                CustomerServiceProfileStatus.INIT -> ProcessingState.STARTED
                CustomerServiceProfileStatus.NOT_STARTED -> ProcessingState.NOT_STARTED
                CustomerServiceProfileStatus.SUCCEED -> ProcessingState.SUCCEEDED
                null -> ProcessingState.UNKNOWN
                else -> ProcessingState.UNKNOWN
            }
        }
    }
}
