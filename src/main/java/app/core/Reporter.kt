package app.core

/** The reporter that ReporterLookup resolves from Koin. */
interface Reporter
