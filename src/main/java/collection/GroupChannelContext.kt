/*
 * Channel context for group channels; toString puts its class name before the base description.
 */
package collection

class GroupChannelContext(collectionEventSource: CollectionEventSource) :
    BaseChannelContext(collectionEventSource) {

    override fun toString(): String {
        return "GroupChannelContext() ${super.toString()}"
    }
}
