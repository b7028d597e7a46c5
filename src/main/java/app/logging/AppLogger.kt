package app.logging

/** The app's log, under the name the callers of this package use. */
typealias AppLogger = logging.Logger
