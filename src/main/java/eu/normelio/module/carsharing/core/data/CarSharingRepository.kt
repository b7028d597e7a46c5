/*
 * Supplies car-sharing market data and per-vehicle lender permission state. Market codes, their
 * map positions and the full market list are fixed in the companion object, while the markets a
 * user may borrow in come from Permissions flags. fetchPermissionsForVehicle finds a vehicle's
 * LenderPermissionState in three steps: it makes that VIN active in carSharing, refreshes
 * permissions through permissionsService and reads the lender flags, then switches back to the
 * selected VIN. Results are cached per VIN under synchronized(this), and the cache is cleared
 * whenever carSharing.accountId() changes.
 */
package eu.normelio.module.carsharing.core.data

import com.google.android.gms.maps.model.LatLng
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.model.LenderPermissionState
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.permissions.api.PermissionsService
import io.reactivex.rxjava3.core.Single

class CarSharingRepository(
    internal val permissionsService: PermissionsService,
    internal val carSharing: CarSharing,
) {

    companion object {
        const val MARKET_NETHERLANDS = "NL"
        const val MARKET_BELGIUM = "BE"
        const val MARKET_SWEDEN = "SE"
        const val MARKET_GERMANY = "DE"
        const val MARKET_FRANCE = "FR"
        const val MARKET_ITALY = "IT"
        const val MARKET_SPAIN = "ES"

        /**
         * Lists every supported market regardless of permissions; getEnabledMarkets gives the
         * subset the user may borrow in.
         */
        val availableMarkets = listOf(
            MARKET_BELGIUM,
            MARKET_GERMANY,
            MARKET_SPAIN,
            MARKET_FRANCE,
            MARKET_ITALY,
            MARKET_NETHERLANDS,
            MARKET_SWEDEN,
        )

        /**
         * Used when no market is enabled or the first enabled market has no entry in
         * capitalPositionByMarket. Its coordinates equal the MARKET_NETHERLANDS entry.
         */
        private val fallbackPosition = LatLng(52.371807, 4.896029)

        val capitalPositionByMarket = mapOf(
            MARKET_BELGIUM to LatLng(51.260197, 4.402771),
            MARKET_GERMANY to LatLng(52.520008, 13.404954),
            MARKET_SPAIN to LatLng(36.719444, -4.420000),
            MARKET_FRANCE to LatLng(48.864716, 2.349014),
            MARKET_ITALY to LatLng(41.902782, 12.496366),
            MARKET_NETHERLANDS to LatLng(52.371807, 4.896029),
            MARKET_SWEDEN to LatLng(59.334591, 18.063240),
        )
    }

    /**
     * Read on every access. Every reset restores the vehicle selected at that moment.
     */
    internal val currentVin get() = ccDependencies.selectedVin
    /**
     * Account id that the states in vinPermissionState belong to. A different id on the next fetch
     * clears the cache.
     */
    private var permissionCacheUserId: String? = null

    /**
     * Adds markets in a fixed order (BE, DE, ES, FR, IT, NL, SE), and this order decides which
     * market getUserMarketPosition picks. Returns an empty list when no borrower flag is enabled.
     */
    private  fun getEnabledMarkets(): List<String> {
        return mutableListOf<String>().apply {
            if (Permissions.serviceCarsharingBorrowerBE.enabled)  add(MARKET_BELGIUM)
            if (Permissions.serviceCarsharingBorrowerDE.enabled)  add(MARKET_GERMANY)
            if (Permissions.serviceCarsharingBorrowerES.enabled)  add(MARKET_SPAIN)
            if (Permissions.serviceCarsharingBorrowerFR.enabled)  add(MARKET_FRANCE)
            if (Permissions.serviceCarsharingBorrowerIT.enabled)  add(MARKET_ITALY)
            if (Permissions.serviceCarsharingBorrowerNE.enabled)  add(MARKET_NETHERLANDS)
            if (Permissions.serviceCarsharingBorrowerSE.enabled)  add(MARKET_SWEDEN)
        }
    }

    // cache permission state per VIN
    private val vinPermissionState = mutableMapOf<String, LenderPermissionState>()

    fun fetchPermissionsForVehicle(vin: String, forceUpdate: Boolean = false): Single<LenderPermissionState> {
        val currentAccountId = carSharing.accountId()
        val cachedState: LenderPermissionState?

        synchronized(this) {
            if (permissionCacheUserId != currentAccountId) {
                vinPermissionState.clear()
                permissionCacheUserId = currentAccountId
            }

            cachedState = if (vinPermissionState.containsKey(vin)) {
                vinPermissionState[vin]
            } else {
                null
            }
        }

        // The body runs again on each subscription, so subscribing twice switches the active VIN
        // and updates permissions twice.
        return Single.create { emitter ->
            if (cachedState != null && !forceUpdate) {
                // A cached result is emitted at once, but the active VIN is still reset and
                // permissions updated afterwards.
                emitter.onSuccess(cachedState)

                // Reset back to the currently selected vehicle
                carSharing.setActiveVin(currentVin)
                permissionsService.update()
                return@create
            }

            // setActiveVin changes the selected VIN, so the one to reset to is read first.
            val selectedVin = currentVin
            carSharing.setActiveVin(vin)
            permissionsService.synchronousUpdate {
                // The checks run in order and the first match wins. Lender service off with
                // connect allowed gives SIGN_UP. Lender service on with both full and partial view
                // allowed gives FULL_LENDER. Lender service on with neither view allowed gives
                // UNAVAILABLE.
                val lenderPermissionState = if (!Permissions.serviceCarsharingLender.enabled && Permissions.carsharingConnectVehicleAllowed.enabled) {
                    LenderPermissionState.SIGN_UP
                } else if (Permissions.serviceCarsharingLender.enabled && Permissions.carsharingLenderfullviewAllowed.enabled) {
                    LenderPermissionState.FULL_LENDER
                } else if (Permissions.serviceCarsharingLender.enabled && Permissions.carsharingLenderpartialviewAllowed.enabled) {
                    LenderPermissionState.PARTIAL_LENDER
                } else {
                    LenderPermissionState.UNAVAILABLE
                }

                synchronized(this) {
                    // Stores the result only if the account did not change while the update ran.
                    // Otherwise the previous user's state would land in the new user's cache.
                    if (permissionCacheUserId == currentAccountId) {
                        vinPermissionState[vin] = lenderPermissionState
                    }
                }

                // Emitted before the VIN is switched back, so subscribers get the result before
                // permissions reflect the selected vehicle again.
                emitter.onSuccess(lenderPermissionState)

                // Reset back to the currently selected vehicle
                carSharing.setActiveVin(selectedVin)
                permissionsService.update()
            }
        }
    }

    suspend fun getEnabledMarketsSync(): List<String> {
        // Permissions are refreshed first, so the borrower flags that getEnabledMarkets reads come
        // from this update.
        permissionsService.synchronousUpdate()
        return getEnabledMarkets()
    }

    fun getUserMarketPosition(): LatLng {
        // Takes the first enabled market. For example, with DE and SE enabled this is DE; with
        // none enabled it is null.
        val currentUserMarket = getEnabledMarkets().firstOrNull()

        // A null or unlisted market finds no map entry, so fallbackPosition is returned.
        return capitalPositionByMarket[currentUserMarket] ?: fallbackPosition
    }
}
