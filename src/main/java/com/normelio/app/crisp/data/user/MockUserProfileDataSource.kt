/*
 * Serves canned user and vehicle-role data in place of a network source: each suspend call waits a
 * fixed delay, then returns ApiResult.Success built from in-memory values. The vehicle list lives
 * in a mutable field, so setMockActiveVehicle changes what every later getActiveVehiclesByUser
 * call returns until it is called again. getOrSetUser builds and stores a profile at once, with no
 * delay or result wrapper.
 */
package com.normelio.app.crisp.data.user

import app.apiresult.ApiResult
import app.user.UserProfile
import app.userprofile.IUserProfileDataSource
import eu.normelio.model.connectivity.userlifecycle.ActiveVehicleRoles
import eu.normelio.model.connectivity.userlifecycle.UserDetailsResponse
import kotlinx.coroutines.delay

/**
 * toRollMockedStates is a var, so it can be switched at run time through the interface; while it
 * is true, each getActiveVehiclesByUser call advances counter.
 */
class MockUserProfileDataSource(
    override var toRollMockedStates: Boolean = true,
) : IUserProfileDataSource {

    private var userProfile: UserProfile? = null
    /**
     * Starts at -1, so after the first rolled call it reads 0, after the second 1.
     */
    private var counter: Int = -1
    /**
     * setMockActiveVehicle replaces this list rather than mutating it, so a list returned earlier
     * keeps its old contents.
     */
    private var mockedActiveVehicles = listOf(
        ActiveVehicleRoles(
            role = "Vehicle Owner",
            vin = "L6TCX2E33ME000236",
            role_id = "db8e9f3e-3156-4152-84c6-260b21d06762"
        ),
        ActiveVehicleRoles(
            role = "Vehicle Owner",
            vin = "L6TCX2E71ME000674",
            role_id = "some false role id hash"
        )
    )

    override suspend fun getActiveVehiclesByUser(): ApiResult<List<ActiveVehicleRoles>> {
        // The suspension comes before the counter step, so a call cancelled during the delay
        // leaves counter unchanged.
        delay(1000)
        if (toRollMockedStates)
            counter += 1

        return ApiResult.Success(mockedActiveVehicles)
    }

    /**
     * Not declared in the interface, so only code holding this concrete type can call it; it waits
     * 400 ms and returns fixed details with birthday 0L.
     */
    suspend fun getUserDetails(): ApiResult.Success<UserDetailsResponse> {
        delay(400)
        return ApiResult.Success(
            UserDetailsResponse(
                birthday = 0L,
                displayName = "Android Test Car",
                externalUserId = "34567890",
                firstName = "Android",
                lastName = "Car",
                imagePath = ""
            )
        )
    }

    /**
     * Rewrites every entry's role to the enum constant's name and role_id to that role's fixed
     * id, keeping each vin. The change persists for later getActiveVehiclesByUser calls, and
     * any role not listed takes the else branch.
     */
    override fun setMockActiveVehicle(carRoleTypeToMock: CarRoleTypes) {
        mockedActiveVehicles =
            mockedActiveVehicles.map {
                // For example, mocking Borrower gives both entries role "Borrower" and the same
                // Borrower id, so their role ids stop differing.
                it.copy(
                    role = carRoleTypeToMock.name,
                    role_id = when (carRoleTypeToMock) {
                        CarRoleTypes.Borrower ->
                            "d22dc390-b78d-4ee8-99dd-959aee54734a"

                        CarRoleTypes.UpcomingBorrower ->
                            "934eb4bb-c665-4edd-8c58-9fb4cecfc2fe"

                        CarRoleTypes.MainUser ->
                            "db8e9f3e-3156-4152-84c6-260b21d06762"

                        CarRoleTypes.Myself ->
                            "8f0781c2-a977-440b-87d5-902db8b77b39"

                        CarRoleTypes.DelegatedDriver ->
                            "e4285561-fb40-4f28-9d1e-ef65cfd6343b"

                        CarRoleTypes.PreDelMainUser ->
                            "7af26422-9696-4fa6-88d5-a08f1986ef8e"

                        CarRoleTypes.WorkshopPersonnel ->
                            "bce8f3a8-aec1-41ed-9b78-9a34fd1e2d88"

                        CarRoleTypes.PudDriver ->
                            "ca7c5a89-ca16-4c20-9ba1-3c103879437"

                        CarRoleTypes.TestPortalAdmin ->
                            "e8977f3d-a6de-4551-8dc4-249544d435ef"

                        CarRoleTypes.EngageCenAgent ->
                            "1f4ad531-1178-4cb1-b5f0-dde06bc98cb1"

                        CarRoleTypes.TprsaAgent ->
                            "f1be7d34-2967-4506-9231-bf97813d943d"

                        else -> "00000000-0000-0000-0000-000000000000"
                    }
                )
            }
    }

    /**
     * The firstName, lastName and email arguments are not used: the profile always gets fixed
     * placeholder names and email, while accountId and idToken pass through as given, null
     * included.
     */
    override fun getOrSetUser(
        accountId: String?,
        idToken: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
    ): UserProfile {
        val newUser =
            UserProfile(
                accountId,
                idToken,
                firstName = "Lorem",
                lastName = "Ipsum",
                email = "lorem@ipsum.com"
            )
        // Each call builds a fresh profile and overwrites the stored one.
        userProfile = newUser
        return newUser
    }
}
