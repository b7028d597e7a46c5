package capture

/** Where a capture environment logs its capture's events. */
interface EventLog
