package app.apiversion

/**
 * The API version of a service method; VersionInterceptor reads it from the request's Invocation
 * and inserts it as the first path segment of the URL.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion(val version: String)
