package app.worker

/**
 * The remote config fetch settings that its metadata keeps: how long a fetch may take and how
 * long a fetched config stays fresh.
 */
class FetchSettings(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
)
