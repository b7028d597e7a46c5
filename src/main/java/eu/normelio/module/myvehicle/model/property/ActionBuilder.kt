/*
 * Collects the DSL settings for an action property and turns them into an ActionProperty when
 * build is called.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder

@ModelDslMarker
class ActionBuilder<T>(model: BaseModel) : PropertyBuilder<T>(model) {

    var action: ((CoordinatorPattern?) -> Unit)? = null

    /**
     * build throws NullPointerException if no key is set or resolveValue(true) returns null.
     */
    fun build(): ActionProperty<T> = ActionProperty<T>(
        resolveValue(true)!!,
        key!!,
        createPropertyInfo(),
        uiType,
        action
    ).apply {
        // The label selects the builder's own apply, which receives the finished property, not the
        // scope function.
        this@ActionBuilder.apply(this)
    }

}
