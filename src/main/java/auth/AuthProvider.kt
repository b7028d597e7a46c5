package auth

/** The sign-in's storage and cache, set up once from the application context (KindDispatchRunnable's kind 15). */
object AuthProvider {
    @JvmStatic
    var storage: AuthStorage? = null

    @JvmStatic
    var cache: AuthCache? = null
}
