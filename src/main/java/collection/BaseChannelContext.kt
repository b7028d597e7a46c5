/*
 * Base for channel contexts: the trace name is always the event source's name and cannot be
 * overridden, and toString also reports the source's event flag.
 */
package collection

abstract class BaseChannelContext(
    val collectionEventSource: CollectionEventSource
) : Traceable {
    final override fun traceName(): String = collectionEventSource.name

    override fun toString(): String {
        return "BaseChannelContext(collectionEventSource=$collectionEventSource," +
            " traceName='${traceName()}'," +
            " isFromEvent=${collectionEventSource.isFromEvent})"
    }
}
