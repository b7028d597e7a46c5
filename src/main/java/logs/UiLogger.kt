package logs

/** The app's log, under the name the UI kit's callers use. */
typealias UiLogger = logging.Logger
