/*
 * Abstract base for message contexts; it holds a collection event source and reports that source's
 * enum name as the trace name.
 */
package collection

abstract class BaseMessageContext(
    @JvmField val eventSource: CollectionEventSource,
) : Traceable {
    final override fun traceName(): String {
        return eventSource.name
    }

    override fun toString(): String {
        return "BaseMessageContext(collectionEventSource=$eventSource, traceName='${traceName()}', isFromEvent=${eventSource.isFromEvent})"
    }
}
