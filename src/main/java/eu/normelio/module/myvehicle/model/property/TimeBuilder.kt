/*
 * Builds a TimeProperty from a model builder block, starting at 0 when no value was set.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class TimeBuilder(model: BaseModel) : PropertyBuilder<Long>(model) {

    fun build() = TimeProperty(value ?: 0L, key, createPropertyInfo(), readOnly, remoteSet = remoteSet).also {
        // The format is copied after construction and before apply.
        it.format = format
        apply(it)
    }

    var format: String? = null
}
