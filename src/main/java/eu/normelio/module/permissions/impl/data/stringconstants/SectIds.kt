/*
 * Gives readable names to a fixed set of UUID-form ids as compile-time String constants, one per
 * service and one per carsharing borrower country. The same texts appear as the keys of sectIds,
 * which maps each id to a service name, but that map spells them out as literals, so an id changed
 * here must also be changed there.
 */
package eu.normelio.module.permissions.impl.data.stringconstants

public object SectIds {
    public const val carLocator: String = "16725549-9209-4af9-bdcd-fbc0abb3d17e"

    /**
     * Borrower ids are per country, BE, DE, ES, FR, IT, NL and SE each with its own id, while
     * carsharingLender is a single id.
     */
    public const val carsharingBorrowerBE: String = "23441445-9e92-460c-82ef-030cac25b6ae"

    public const val carsharingBorrowerDE: String = "a2fad91b-7477-4e3b-a617-f273671facc0"

    public const val carsharingBorrowerES: String = "82039556-c6e9-4f44-8be7-5973cad462e5"

    public const val carsharingBorrowerFR: String = "24730eb9-a2d0-4069-95f7-d73bcea85485"

    public const val carsharingBorrowerIT: String = "12c91a0d-bd78-45a7-9e1c-293210bbc606"

    public const val carsharingBorrowerNL: String = "70c5bdd8-2b65-4a38-a4cd-b5781f0256e4"

    public const val carsharingBorrowerSE: String = "36bcd80c-497a-4b74-b1dd-e475a666e86f"

    public const val carsharingLender: String = "462e1f6f-14d2-456a-8e86-f3c9fbcc151c"

    public const val chargeLocationAndTimerSetting: String = "19fe3619-f5c5-4a6b-a791-bb4454c25772"

    /**
     * sectIds maps this id to service.digital_key, not to a name built from evreZa.
     */
    public const val evreZa: String = "a463b2f5-2664-45e0-a230-8049cec746af"

    public const val journalLog: String = "d35597b7-90b3-43d0-8e79-71878409f7a3"

    public const val maintenanceNotifications: String = "c6527bce-3cec-4005-a772-3c809d2f84ab"

    public const val oTASWUpgrades: String = "189eada6-be29-4ae7-9ee3-424c2e271e5b"

    public const val preClimatizationStartStop: String = "4a71e046-79a7-445a-be98-0bb9d1c4b1bd"

    public const val remoteDashboard: String = "3d1d579e-d86e-494e-ae85-5d3a826fcff2"

    public const val remoteDoorLockUnlock: String = "462bd33b-7fec-4079-bdb6-bee0e1c35dfb"

    public const val remoteEngineStart: String = "894f58ba-473f-4ccb-808e-f68bc9bc4653"

    public const val remoteHonkAndLight: String = "2649720d-e4f4-423a-b551-38d0b455b63d"

    public const val theftNotification: String = "28a3914f-4c68-4b77-b4ae-505b7fd248ca"

    public const val vehicleUnlockNotification: String = "516850a6-821f-4bed-b52f-ba4f5892373d"
}
