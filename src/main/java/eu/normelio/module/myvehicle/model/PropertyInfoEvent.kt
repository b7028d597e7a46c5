package eu.normelio.module.myvehicle.model

/**
 * An event containing only information that has changed. This event should not be used to trigger any value change.
 *
 */
data class PropertyInfoEvent<T>(
    val property: ModelProperty<T>,
    val info: PropertyInfo
) : PropertyEvent<T>()
