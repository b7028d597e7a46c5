package app.util

/** The voice player's and recorder's log: the app's log, under the name those callers use. */
typealias VoiceLog = logging.Logger
