package app.results

import app.messages.PollUpdate

/** One page of a channel's poll changelog: the next token and the poll updates. */
class PollChangelogResult(val token: String?, val updates: List<PollUpdate>)
