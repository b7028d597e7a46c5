/*
 * Exception whose message always says a Koin application was already started.
 */
package errors

class AlreadyStartedException : Exception("A Koin Application has already been started")
