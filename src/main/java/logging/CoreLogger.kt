package logging

/** The app's log, under the name the callers of this package use. */
typealias CoreLogger = Logger
