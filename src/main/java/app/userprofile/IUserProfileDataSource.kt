/*
 * Declares the profile source that the repository switches between: mock-state controls, a profile
 * lookup built from account details, and a suspending load of the user's active vehicle roles.
 */
package app.userprofile

import app.apiresult.ApiResult
import app.core.UserProfile
import com.normelio.app.crisp.data.user.CarRoleTypes
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles

interface IUserProfileDataSource {
    fun setMockActiveVehicle(carRoleTypeToMock: CarRoleTypes)
    var toRollMockedStates: Boolean
    fun getOrSetUser(accountId: String?, idToken: String?, firstName: String?, lastName: String?, email: String?): UserProfile
    suspend fun getActiveVehiclesByUser(): ApiResult<List<ActiveVehicleRoles>>
}
