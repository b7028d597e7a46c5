/*
 * Collects the shared property settings, a string adapter and a remote setter into a
 * DoubleProperty.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class DoubleBuilder(model: BaseModel) : PropertyBuilder<Double>(model) {
    /**
     * Unlike ActionBuilder, the key is passed on even when null. The finished property is then
     * handed to the builder's apply.
     */
    fun build(): DoubleProperty = DoubleProperty(
        key,
        createPropertyInfo(),
        readOnly,
        uiType,
        stringAdapter,
        remoteSet
    ).apply { apply(this) }
}
