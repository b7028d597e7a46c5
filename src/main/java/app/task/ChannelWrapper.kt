package app.task

import app.tasks.ChannelHolder

/**
 * The result of ChannelTask kind 0: the ChannelHolder whose executor runs a caller's work, handed
 * back wrapped.
 */
class ChannelWrapper(@JvmField val holder: ChannelHolder)
