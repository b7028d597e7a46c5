/*
 * Photo slots of a vehicle; startUpload sends positionName as each upload's label.
 */
package zalvaza

enum class CarPosition(val position: Int, val positionName: String) {
    FRONT(1, "FRONT"),
    PASSENGER(4, "RIGHT"),
    REAR(3, "BACK"),
    DRIVER(2, "LEFT"),
    SUNROOF(5, "ROOF");
}
