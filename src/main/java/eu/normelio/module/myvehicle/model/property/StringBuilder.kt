/*
 * Gathers string-property settings in a model builder block and builds a StringProperty; unlike
 * the integer builder, it forwards no string adapter.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class StringBuilder(model: BaseModel) : PropertyBuilder<String>(model) {
    fun build() = StringProperty(key, createPropertyInfo(), readOnly, uiType, remoteSet).also { apply(it) }
}
