package chat.init

/** The log level the SDK's users set, as the app's logger names it. */
typealias ExternalLogLevel = LogLevel
