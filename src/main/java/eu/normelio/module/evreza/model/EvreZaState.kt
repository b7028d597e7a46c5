package eu.normelio.module.evreza.model

/**
 * Values held by EvreZaCarBinding.state for each bound car.
 */
enum class EvreZaState {
    ON,
    OFF,
    ASK,
    WAITING,
    PENDING_ACTIVATION,
    PENDING_REMOVAL,
    UPDATE_ERROR
}
