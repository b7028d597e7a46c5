/*
 * Message context for notifications; toString puts its class name before the base description.
 */
package collection

class NotificationContext(collectionEventSource: CollectionEventSource) :
    BaseMessageContext(collectionEventSource) {

    override fun toString(): String {
        return "NotificationContext() ${super.toString()}"
    }
}
