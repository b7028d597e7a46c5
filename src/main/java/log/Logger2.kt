package log

/** The app's log, under the name the callers of this package use. */
typealias Logger2 = logging.Logger
