/*
 * A feed-channel variant of the base context whose only addition is its own name in the string
 * form.
 */
package collection

/**
 * Channel information for message collection.
 */
class FeedChannelContext(
    collectionEventSource: CollectionEventSource
) : BaseChannelContext(collectionEventSource) {
    override fun toString(): String {
        return "FeedChannelContext() " + super.toString()
    }
}
