package collection

import message.BaseMessage2

/*
 * The timestamps that the gap fillers (FillPreviousGapTask, GapFillTask) work with.
 */

/** The oldest createdAt of [messages]; Long.MAX_VALUE for none. */
internal fun getOldestTimestamp(messages: List<BaseMessage2>): Long = messages.minOfOrNull { it.createdAt } ?: Long.MAX_VALUE

/** The newest createdAt of [messages]; 0 for none. */
internal fun getLatestTimestamp(messages: List<BaseMessage2>): Long = messages.maxOfOrNull { it.createdAt } ?: 0L

/**
 * Whether a gap filler must fetch another batch: the batch came full (the gap fillers fetch 100
 * at a time) and [boundTs] still lies beyond it, older than its oldest or newer than its newest
 * message.
 */
internal fun shouldFillMore2(messages: List<BaseMessage2>, boundTs: Long): Boolean =
    messages.size >= 100 && (boundTs < getOldestTimestamp(messages) || boundTs > getLatestTimestamp(messages))
