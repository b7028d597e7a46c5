package syncmodel

/** What one channel sync asks for; a ChannelSyncBuilder carries it to a ChannelSyncer. */
interface ChannelSyncRequest
