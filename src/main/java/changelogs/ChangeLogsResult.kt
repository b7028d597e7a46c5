package changelogs

/** A page of a channel's message change logs, under the name its listeners use. */
internal typealias ChangeLogsResult = MessageChangeLogsResult
