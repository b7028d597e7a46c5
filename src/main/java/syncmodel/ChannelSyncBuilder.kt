package syncmodel

/** Collects the parts of one channel sync before a ChannelSyncer runs it. */
class ChannelSyncBuilder private constructor() {
    var request: ChannelSyncRequest? = null
        private set

    fun withRequest(request: ChannelSyncRequest): ChannelSyncBuilder {
        this.request = request
        return this
    }

    companion object {
        @JvmStatic
        fun create(): ChannelSyncBuilder = ChannelSyncBuilder()
    }
}
