package buildinfo

/** Flags fixed when the app is built. */
object BuildFlags {
    /** The performance events go to the default log source, whatever the remote config says. */
    @JvmField
    var useDefaultLogSource = false
}
