package app.metrics

/** Where the app's process stood while a performance measure was taken. */
enum class ProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }
