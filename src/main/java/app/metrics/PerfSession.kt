package app.metrics

/** The performance session a measure was taken in. */
class PerfSession(val sessionId: String)
