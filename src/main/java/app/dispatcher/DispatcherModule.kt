package app.dispatcher

/**
 * The module instance that BaseApplication hands to AppComponent with the application context
 * module; the component keeps it as dispatcherModule.
 */
class DispatcherModule
