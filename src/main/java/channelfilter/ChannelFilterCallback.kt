package channelfilter

/** Receives the answer of a ChannelFilterHandler. */
interface ChannelFilterCallback
