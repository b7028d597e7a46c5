/*
 * Sets a car role state to this fixed role each time the action is invoked.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import com.normelio.app.crisp.data.user.CarRole

class SetCarRoleAction(
    val roleState: MutableState<CarRole>,
    val role: CarRole
) : Function0<Unit> {
    override fun invoke() {
        roleState.value = role
    }
}
