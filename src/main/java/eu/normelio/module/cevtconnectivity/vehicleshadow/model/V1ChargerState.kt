/*
 * Lists the charger states, from idle through charging to alarm, service, diagnostics, boot and
 * restart.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1ChargerState(val value: String) {
    /**
     * Each value string is the same as its constant's name, so value and name give the same text.
     */
    CHARGER_STATE_UNSPECIFIED("CHARGER_STATE_UNSPECIFIED"),
    CHARGER_STATE_IDLE("CHARGER_STATE_IDLE"),
    CHARGER_STATE_PRE_STRT("CHARGER_STATE_PRE_STRT"),
    CHARGER_STATE_CHARGN("CHARGER_STATE_CHARGN"),
    CHARGER_STATE_ALRM("CHARGER_STATE_ALRM"),
    CHARGER_STATE_SRV("CHARGER_STATE_SRV"),
    CHARGER_STATE_DIAG("CHARGER_STATE_DIAG"),
    CHARGER_STATE_BOOT("CHARGER_STATE_BOOT"),
    CHARGER_STATE_RSTRT("CHARGER_STATE_RSTRT"),
}
