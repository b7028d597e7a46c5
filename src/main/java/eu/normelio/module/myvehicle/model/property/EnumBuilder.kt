package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class EnumBuilder<T>(model: BaseModel,
                     values: Array<T>
) : PropertyBuilder<T>(model) {
    var values: Array<T>? = values
    var action: ((CoordinatorPattern) -> Unit)? = null

    /**
     * Throws NullPointerException if resolveValue returns null or values has been set to null
     * inside the builder block.
     */
    fun build() = EnumProperty(resolveValue(requireValue = true)!!, values!!, key, createPropertyInfo(), readOnly, uiType, action, remoteSet).also { apply(it)}
}
