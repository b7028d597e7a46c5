/*
 * Gathers integer-property settings in a model builder block and builds an IntProperty with them,
 * including the display string adapter and remote setter.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class IntBuilder(model: BaseModel) : PropertyBuilder<Int>(model) {
    fun build() = IntProperty(key, createPropertyInfo(), readOnly, uiType, stringAdapter, remoteSet).also { apply(it) }
}
