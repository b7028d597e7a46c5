package app.injection.base

/**
 * The lender's setup screen under the name its row listeners (ViewClickDispatcher and
 * ItemClickDispatcher, kind 0) use: the insurance and the price-and-settings rows of the car (vin).
 */
typealias VehicleFragment = LenderSharingSetupFragment
