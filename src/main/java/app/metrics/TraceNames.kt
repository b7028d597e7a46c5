package app.metrics

/** The names of the app-start traces, as the performance reports carry them. */
enum class TraceNames(private val traceName: String) {
    APP_START_TRACE_NAME("_as"),
    ON_CREATE_TRACE_NAME("_astui"),
    ON_START_TRACE_NAME("_astfd"),
    ON_RESUME_TRACE_NAME("_asti");

    override fun toString() = traceName
}
