package eu.normelio.module.myvehicle.model

interface WarningState {
    val info: PropertyInfo
    val priority: Int
    val warning: Boolean //false is used for good values
    /**
     * index is the same for all states of one enum.
     */
    val index: Int
}
