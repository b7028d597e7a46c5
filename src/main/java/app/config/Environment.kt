package app.config

/**
 * The backend stages that the API base URLs of AppComponent are chosen by.
 */
enum class Environment { DEV, SIT, UAT, PRODUCTION }
