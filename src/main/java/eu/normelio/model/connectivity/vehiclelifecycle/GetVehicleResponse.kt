/*
 * Holds one vehicle's record as a data class whose fields are all nullable and default to null, so
 * any subset can be built or left empty. The nested FirstTimeActivation and VehicleState enums
 * type the activation outcome and the vehicle's state. equals and hashCode are overridden so the
 * two String array fields compare by content. Both methods walk the same fields in declaration
 * order, so any field added to the constructor must be added to both, or equal objects could hash
 * differently.
 */
package eu.normelio.model.connectivity.vehiclelifecycle

/**
 * @param createdAt Creation date of the vehicle
 * @param factoryCompleteAt Date of the event representing the end of the vehicle production lifecycle in the factory.
 * @param firstTimeActivationAt Date of the activation for the first time
 * @param simActivationAt Date of the activation of the sim enclosed
 * @param updatedAt Last update date of the vehicle
 */
data class GetVehicleResponse (
    val callCenterNumber: kotlin.String? = null,
    val carModelCode: kotlin.String? = null,
    val carModelName: kotlin.String? = null,
    val carSeriesCode: kotlin.String? = null,
    val carSeriesName: kotlin.String? = null,
    val color: kotlin.String? = null,
    /* Creation date of the vehicle */
    val createdAt: java.time.ZonedDateTime? = null,
    val deviceId: kotlin.String? = null,
    /* Date of the event representing the end of the vehicle production lifecycle in the factory. */
    val factoryCompleteAt: java.time.ZonedDateTime? = null,
    val fcCode: kotlin.String? = null,
    val firstTimeActivation: GetVehicleResponse.FirstTimeActivation? = null,
    /* Date of the activation for the first time */
    val firstTimeActivationAt: java.time.ZonedDateTime? = null,
    val fuelTankVolume: kotlin.String? = null,
    val gearBox: kotlin.String? = null,
    val iccId: kotlin.String? = null,
    val ihuSerialNumber: kotlin.String? = null,
    val ihuSystemVersionList: kotlin.Array<kotlin.String>? = null,
    val ihuVersion: kotlin.String? = null,
    val imei: kotlin.String? = null,
    val imsi: kotlin.String? = null,
    val market: kotlin.String? = null,
    val marketProvisioningDetails: kotlin.String? = null,
    val msisdn: kotlin.String? = null,
    val propulsionType: kotlin.String? = null,
    /* Date of the activation of the sim enclosed */
    val simActivationAt: java.time.ZonedDateTime? = null,
    val temId: kotlin.String? = null,
    val temSystemVersionList: kotlin.Array<kotlin.String>? = null,
    val temVersion: kotlin.String? = null,
    /* Last update date of the vehicle */
    val updatedAt: java.time.ZonedDateTime? = null,
    val vdn: kotlin.String? = null,
    val vehicleId: kotlin.String? = null,
    val vehicleState: GetVehicleResponse.VehicleState? = null,
    val vin: kotlin.String? = null

) {

    // Array properties are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an object always equals itself, so no field comparison is needed.
        if (this === other) return true
        // Rejects null, because other?.javaClass is then null and never equals this class, and
        // also rejects any object of a different runtime class.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail, because the class check above has already proved the type, and it
        // lets the comparisons below read other's fields directly.
        other as GetVehicleResponse

        // For nullable fields, != calls equals and treats two nulls as equal. The first mismatch
        // returns false at once, so later fields are not read.
        if (callCenterNumber != other.callCenterNumber) return false
        if (carModelCode != other.carModelCode) return false
        if (carModelName != other.carModelName) return false
        if (carSeriesCode != other.carSeriesCode) return false
        if (carSeriesName != other.carSeriesName) return false
        if (color != other.color) return false
        // ZonedDateTime equality compares local date-time, offset and zone, so the same instant
        // written with two different zones counts as unequal here.
        if (createdAt != other.createdAt) return false
        if (deviceId != other.deviceId) return false
        if (factoryCompleteAt != other.factoryCompleteAt) return false
        if (fcCode != other.fcCode) return false
        if (firstTimeActivation != other.firstTimeActivation) return false
        if (firstTimeActivationAt != other.firstTimeActivationAt) return false
        if (fuelTankVolume != other.fuelTankVolume) return false
        if (gearBox != other.gearBox) return false
        if (iccId != other.iccId) return false
        if (ihuSerialNumber != other.ihuSerialNumber) return false
        // Arrays default to reference equality, so this block compares them by hand: both null is
        // equal, one null is unequal, and otherwise elements are compared. For example, two
        // separate arrays of "a" and "b" match.
        if (ihuSystemVersionList != null) {
            if (other.ihuSystemVersionList == null) return false
            // contentEquals compares length and each element in order, so the same strings in a
            // different order do not match.
            if (!ihuSystemVersionList.contentEquals(other.ihuSystemVersionList)) return false
        } else if (other.ihuSystemVersionList != null) return false
        if (ihuVersion != other.ihuVersion) return false
        if (imei != other.imei) return false
        if (imsi != other.imsi) return false
        if (market != other.market) return false
        if (marketProvisioningDetails != other.marketProvisioningDetails) return false
        if (msisdn != other.msisdn) return false
        if (propulsionType != other.propulsionType) return false
        if (simActivationAt != other.simActivationAt) return false
        if (temId != other.temId) return false
        // Same null and content rules as for ihuSystemVersionList, applied to the second array
        // field.
        if (temSystemVersionList != null) {
            if (other.temSystemVersionList == null) return false
            if (!temSystemVersionList.contentEquals(other.temSystemVersionList)) return false
        } else if (other.temSystemVersionList != null) return false
        if (temVersion != other.temVersion) return false
        if (updatedAt != other.updatedAt) return false
        if (vdn != other.vdn) return false
        if (vehicleId != other.vehicleId) return false
        if (vehicleState != other.vehicleState) return false
        if (vin != other.vin) return false

        // Reached only when every field, including both arrays by content, has matched.
        return true
    }

    // Mirrors equals so that equal objects always get equal hashes, which HashMap and HashSet rely
    // on. Each step multiplies the running result by 31 and adds the next field's hash, with null
    // adding 0.
    override fun hashCode(): Int {
        var result = callCenterNumber?.hashCode() ?: 0
        // Worked example: with callCenterNumber null, result starts at 0; if carModelCode hashes
        // to 5, this line gives 31 * 0 + 5 = 5. Int overflow over many fields wraps around without
        // an error.
        result = 31 * result + (carModelCode?.hashCode() ?: 0)
        result = 31 * result + (carModelName?.hashCode() ?: 0)
        result = 31 * result + (carSeriesCode?.hashCode() ?: 0)
        result = 31 * result + (carSeriesName?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (factoryCompleteAt?.hashCode() ?: 0)
        result = 31 * result + (fcCode?.hashCode() ?: 0)
        result = 31 * result + (firstTimeActivation?.hashCode() ?: 0)
        result = 31 * result + (firstTimeActivationAt?.hashCode() ?: 0)
        result = 31 * result + (fuelTankVolume?.hashCode() ?: 0)
        result = 31 * result + (gearBox?.hashCode() ?: 0)
        result = 31 * result + (iccId?.hashCode() ?: 0)
        result = 31 * result + (ihuSerialNumber?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals check in equals, so equal-content arrays hash
        // the same; plain hashCode would hash by reference and break that match.
        result = 31 * result + (ihuSystemVersionList?.contentHashCode() ?: 0)
        result = 31 * result + (ihuVersion?.hashCode() ?: 0)
        result = 31 * result + (imei?.hashCode() ?: 0)
        result = 31 * result + (imsi?.hashCode() ?: 0)
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (marketProvisioningDetails?.hashCode() ?: 0)
        result = 31 * result + (msisdn?.hashCode() ?: 0)
        result = 31 * result + (propulsionType?.hashCode() ?: 0)
        result = 31 * result + (simActivationAt?.hashCode() ?: 0)
        result = 31 * result + (temId?.hashCode() ?: 0)
        result = 31 * result + (temSystemVersionList?.contentHashCode() ?: 0)
        result = 31 * result + (temVersion?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (vdn?.hashCode() ?: 0)
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        result = 31 * result + (vehicleState?.hashCode() ?: 0)
        result = 31 * result + (vin?.hashCode() ?: 0)
        return result
    }

    // Each constant's value string is identical to its name.
    enum class FirstTimeActivation(val value: kotlin.String) {
        NOT_SET("NOT_SET"),
        SUCCESS("SUCCESS"),
        FAILED("FAILED");

    }

    // Declaration order sets each constant's ordinal, so reordering these constants changes any
    // comparison or storage that uses ordinal.
    enum class VehicleState(val value: kotlin.String) {
        PLANNED("PLANNED"),
        FACTORY("FACTORY"),
        TRANSPORT("TRANSPORT"),
        DEALER("DEALER"),
        USED_BY_END_CUSTOMER("USED_BY_END_CUSTOMER"),
        SCRAPPED("SCRAPPED");

    }

}
