/*
 * Works out a borrower's permission state: the enabled car-sharing markets and whether the user
 * counts as B2B. With the B2B feature flag off, only markets are fetched and isB2b is false. With
 * it on, markets and the user's groups are fetched at the same time, and the user is B2B if any
 * leaf group is a company-car group. A failed groups request gives false instead of an error.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.CarSharingGroupType
import eu.normelio.model.connectivity.carsharing.GroupsResponse
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import ir.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetBorrowerPermissionsForUser(
    private val carSharingRepository: CarSharingRepository,
    private val cevtConnectivity: CevtConnectivity,
    private val carSharingFeatures: CarSharingFeatures,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Runs on the injected dispatcher (Default unless overridden), so all the work below happens
     * off the caller's thread.
     */
    suspend fun execute(): BorrowerPermissionState = withContext(dispatcher) {
        return@withContext when (carSharingFeatures.isB2bEnabled) {
            true -> executeFeatureB2b()
            false -> default()
        }
    }

    private suspend fun default(): BorrowerPermissionState {
        return BorrowerPermissionState(
            markets = fetchMarkets(),
            isB2b = false,
        )
    }

    /**
     * coroutineScope waits for both children; if fetchMarkets throws, the sibling groups request
     * is cancelled and the exception reaches the caller.
     */
    private suspend fun executeFeatureB2b(): BorrowerPermissionState = coroutineScope {
        val marketsDef = async { fetchMarkets() }
        val hasB2BGroupDef = async {
            val result = fetchUserGroups()
            // The failure branch maps any RequestError to false, so a groups error downgrades the
            // user to non-B2B.
            result.fold(
                { hasB2bGroup(groups = it) },
                { false },
            )
        }
        BorrowerPermissionState(
            markets = marketsDef.await(),
            isB2b = hasB2BGroupDef.await(),
        )
    }

    private suspend fun fetchMarkets(): List<String> {
        return carSharingRepository.getEnabledMarketsSync()
    }

    // Bridges the callback-based groups request into a suspending call.
    private suspend fun fetchUserGroups(): Result2<GroupsResponse, RequestError> = suspendCoroutine { continuation ->
        cevtConnectivity.carSharing.getGroups(
            CcParameters(
                { groups, _ -> continuation.resume(Result2.Success(groups)) },
                { continuation.resume(Result2.Failure(it)) },
            ),
        )
    }

    private fun hasB2bGroup(groups: GroupsResponse): Boolean {
        // Only leafGroup entries are checked; an empty list gives false.
        return groups.leafGroup.any { it.type == CarSharingGroupType.CAR_SHARING_GROUP_TYPE_COMPANY_CAR }
    }
}
