package app.changelog

import app.channel.ChangelogSource

/** The messages of one changelog, with where they came from. */
class ChangelogBatch(val source: ChangelogSource, var messages: List<app.messages.StoredMessage>)
