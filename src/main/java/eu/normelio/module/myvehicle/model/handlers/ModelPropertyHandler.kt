package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A handler for attaching to model properties
 */
abstract class ModelPropertyHandler<T> {
    /**
     * The model property belongs to
     */
    abstract var property: ModelProperty<T>

    /**
     * When a value is set
     */
    open fun onValueSet(value: T) = Unit

    /**
     * When property is being collected as a flow
     */
    open suspend fun onFlowSetup(scope: CoroutineScope, flow: FlowCollector<PropertyEvent<T>>) = Unit

    /**
     * Model has finished creation so can do any additional setup
     */
    open fun onModelSetup(scope: CoroutineScope) = Unit
}
