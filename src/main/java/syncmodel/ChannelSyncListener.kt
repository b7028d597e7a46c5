package syncmodel

/** Hears of a channel sync that a ChannelSyncer runs. */
interface ChannelSyncListener
