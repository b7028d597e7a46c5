package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.EmitConfig
import eu.normelio.module.myvehicle.model.ListUpdatedEvent
import eu.normelio.module.myvehicle.model.ModelDispatcher
import eu.normelio.module.myvehicle.model.PropertyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A list of elements whose listeners get list events. sortedList applies the comparator on each
 * read; without a comparator it keeps the given order.
 */
open class ListProperty<T>(val list: List<T>) : ModelDispatcher<T>() {

    var comparator: Comparator<in T>? = null

    val sortedList: List<T>
        get() = comparator?.let { list.sortedWith(it) } ?: list

    fun onChanged(event: PropertyEvent<T>) {
        channel.trySend(event)
    }

    override suspend fun setupFlow(
        scope: CoroutineScope,
        emitConfig: EmitConfig,
        builder: FlowCollector<PropertyEvent<T>>
    ) {
        if (emitConfig.value) {
            builder.emit(ListUpdatedEvent(sortedList))
        }
    }
}
