package nz

/** The app's log under the short name some callers use: a_2.a is the logger. */
object a_2 {
    @JvmField
    val a = logging.Logger
}
